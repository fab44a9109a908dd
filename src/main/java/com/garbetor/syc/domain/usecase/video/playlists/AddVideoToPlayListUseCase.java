/*
 * Adds a video to a playlist as a suspend call that runs on the IO dispatcher. The use case keeps
 * the playlist API, the data store, the playlist-detail use case, the local DAO and the preference
 * reader for the block it launches. The static entry point gives the block the playlist, the use
 * case and the video. The block's fourth argument is null, in the place the other use cases use
 * for other values.
 */
package com.garbetor.syc.domain.usecase.video.playlists;

import com.garbetor.syc.data.datastore.AppDataStoreManager;

import playlist2.PlaylistDao;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.model.VideoItem;

import app.playlist.PlaylistDto;

import app.storage.ReadStore;

import app.video.remote.PlaylistApi;

import kotlinx.coroutines.Dispatchers;

public final class AddVideoToPlayListUseCase {
    public final PlaylistApi api;
    public final AppDataStoreManager dataStore;
    public final GetPlayListDetailUseCase getPlayListDetailUseCase;
    public final PlaylistDao dao;
    public final ReadStore getPrefValueUseCase;

    public AddVideoToPlayListUseCase(PlaylistApi api, AppDataStoreManager dataStore, GetPlayListDetailUseCase getPlayListDetailUseCase, PlaylistDao dao, ReadStore getPrefValueUseCase) {
        this.api = api;
        this.dataStore = dataStore;
        this.getPlayListDetailUseCase = getPlayListDetailUseCase;
        this.dao = dao;
        this.getPrefValueUseCase = getPrefValueUseCase;
    }

    // the callback and the mask are not forwarded
    public static Object addVideoToPlaylist(AddVideoToPlayListUseCase addVideoToPlayListUseCase, VideoItem videoItem, PlaylistDto playlistDto, Function2 callback, Continuation continuation, int mask) {
        // The caller suspends until the IO block completes, and its result is returned as is.
        return BuildersKt.withContext(Dispatchers.getIO(), new AddVideoToPlayListUseCase$invoke$2(playlistDto, addVideoToPlayListUseCase, videoItem, null, null), continuation);
    }
}
