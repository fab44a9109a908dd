/*
 * Fetches videos related to a given video id, as a suspend call moved onto the IO dispatcher. It
 * keeps the remote API, the timestamp-attaching use case and the data store for the block it
 * launches. Only the limit and the filter have defaults; the video id is always forwarded as
 * passed.
 */
package com.garbetor.syc.domain.usecase.video;

import com.garbetor.syc.data.datastore.AppDataStoreManager;
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import app.video.remote.RelatedVideosApi;

import kotlinx.coroutines.Dispatchers;

public final class VideoFetchRelatedUseCase {
    public final RelatedVideosApi api;
    public final VideoTimestampAttachToListUseCase attachVideoTimestampsLiveDataUseCase;
    public final AppDataStoreManager dataStore;

    public VideoFetchRelatedUseCase(RelatedVideosApi api, VideoTimestampAttachToListUseCase attachVideoTimestampsLiveDataUseCase, AppDataStoreManager dataStore) {
        this.api = api;
        this.attachVideoTimestampsLiveDataUseCase = attachVideoTimestampsLiveDataUseCase;
        this.dataStore = dataStore;
    }

    // mask marks the arguments that take their default values
    public static Object fetchRelated(VideoFetchRelatedUseCase videoFetchRelatedUseCase, String videoId, int limit, String filter, Continuation continuation, int mask) {
        // For example, mask 6 sets both bits, so the block gets limit 11 and a null filter. Mask 2
        // keeps the caller's filter but uses limit 11.
        if ((mask & 2) != 0) {
            limit = 11;
        }
        if ((mask & 4) != 0) {
            filter = null;
        }
        // The caller suspends until the IO block returns.
        return BuildersKt.withContext(Dispatchers.getIO(), new VideoFetchRelatedUseCase$invoke$2(videoFetchRelatedUseCase, videoId, limit, filter, null), continuation);
    }
}
