// The coroutine blocks that the video use cases' default-argument entry points hand to withContext /
// coroutineScope (the classes those entry points name); each block runs the use case's body in
// VideoUseCaseBodies.kt.
package com.garbetor.syc.domain.usecase.video;

import app.model.VideoItem;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The fields hold the values fetchRelatedVideos needs, in its parameter order after the use case.
 */
final class VideoFetchRelatedUseCase$invoke$2 implements Function2<CoroutineScope, Continuation<Object>, Object> {
    private final VideoFetchRelatedUseCase useCase;
    private final String videoId;
    private final int limit;
    /**
     * May hold null, which fetchRelatedVideos accepts as a String?.
     */
    private final String filter;

    VideoFetchRelatedUseCase$invoke$2(VideoFetchRelatedUseCase useCase, String videoId, int limit, String filter, Continuation<?> completion) {
        this.useCase = useCase;
        this.videoId = videoId;
        this.limit = limit;
        this.filter = filter;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        // Returns the body's result or the coroutine-suspended marker, which is how a Function2
        // block tells withContext or coroutineScope that it will resume later.
        return VideoUseCaseBodiesKt.fetchRelatedVideos(useCase, videoId, limit, filter, continuation);
    }
}

final class VideoGetUrlUseCase$invoke$2 implements Function2<CoroutineScope, Continuation<Object>, Object> {
    private final VideoGetUrlUseCase useCase;
    private final VideoItem videoItem;
    private final int quality;

    VideoGetUrlUseCase$invoke$2(VideoGetUrlUseCase useCase, VideoItem videoItem, int quality, Continuation<?> completion) {
        this.useCase = useCase;
        this.videoItem = videoItem;
        this.quality = quality;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        // fetchVideoUrl reads the DRM flag itself, so the block carries only the video and the
        // quality.
        return VideoUseCaseBodiesKt.fetchVideoUrl(useCase, videoItem, quality, continuation);
    }
}

/**
 * The video comes before the use case in both the fields and the constructor, matching
 * checkPurchasedVideo's parameter order.
 */
final class VideoCheckPurchasedVideoUserCase$invoke$2 implements Function2<CoroutineScope, Continuation<Object>, Object> {
    private final VideoItem videoItem;
    private final VideoCheckPurchasedUseCase useCase;
    /**
     * checkPurchased's one-argument form passes true here.
     */
    private final boolean refresh;

    VideoCheckPurchasedVideoUserCase$invoke$2(VideoItem videoItem, VideoCheckPurchasedUseCase useCase, boolean refresh, Continuation<?> completion) {
        this.videoItem = videoItem;
        this.useCase = useCase;
        this.refresh = refresh;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        // Unlike the two blocks above, the body here is the top-level checkPurchasedVideo rather
        // than a function of VideoUseCaseBodies.
        return CheckPurchasedVideoKt.checkPurchasedVideo(videoItem, useCase, refresh, continuation);
    }
}
