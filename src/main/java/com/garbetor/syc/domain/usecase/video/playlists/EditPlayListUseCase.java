/*
 * Edits a playlist as a suspend call on the IO dispatcher. The new video id list is always
 * forwarded, while the name and sort order may be left null. The use case keeps the playlist API,
 * the data store, the DAO, the preference reader and the fetch-by-ids use case for the block.
 */
package com.garbetor.syc.domain.usecase.video.playlists;

import com.garbetor.syc.data.datastore.AppDataStoreManager;
import com.garbetor.syc.domain.usecase.video.VideoFetchByIdsUseCase;

import playlist2.PlaylistDao;

import kotlinx.coroutines.BuildersKt;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.playlist.SortBy;

import app.storage.ReadStore;

import app.video.remote.PlaylistApi;

import kotlinx.coroutines.Dispatchers;

public final class EditPlayListUseCase {
    public final PlaylistApi api;
    public final AppDataStoreManager dataStore;
    public final PlaylistDao dao;
    public final ReadStore getPrefValueUseCase;
    public final VideoFetchByIdsUseCase getVideosByIdsUseCase;

    public EditPlayListUseCase(PlaylistApi api, AppDataStoreManager dataStore, PlaylistDao dao, ReadStore getPrefValueUseCase, VideoFetchByIdsUseCase getVideosByIdsUseCase) {
        this.api = api;
        this.dataStore = dataStore;
        this.dao = dao;
        this.getPrefValueUseCase = getPrefValueUseCase;
        this.getVideosByIdsUseCase = getVideosByIdsUseCase;
    }

    // mask marks the arguments that take their default values
    public static Object editPlaylist(EditPlayListUseCase editPlayListUseCase, String id, List videoIds, String name, SortBy sortBy, Continuation continuation, int mask) {
        // Bit 4 is name, the third parameter after the receiver. For example, mask 12 nulls both
        // name and sortBy, so only the id and the video ids come from the caller.
        if ((mask & 4) != 0) {
            name = null;
        }
        if ((mask & 8) != 0) {
            sortBy = null;
        }
        // The caller suspends until the block on the IO dispatcher returns.
        return BuildersKt.withContext(Dispatchers.getIO(), new EditPlayListUseCase$invoke$2(editPlayListUseCase, id, name, videoIds, sortBy, null), continuation);
    }
}
