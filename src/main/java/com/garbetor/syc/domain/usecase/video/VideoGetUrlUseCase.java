/*
 * Resolves a playable URL for a video at a quality level, keeping the video repository and the
 * preference reader for the block. Unlike the other video use cases here, it stays on the caller's
 * dispatcher.
 */
package com.garbetor.syc.domain.usecase.video;

import com.garbetor.syc.data.repositories.VideosRepository;

import kotlin.coroutines.Continuation;

import app.model.VideoItem;

import app.storage.ReadStore;

import kotlinx.coroutines.CoroutineScopeKt;

public final class VideoGetUrlUseCase {
    public final VideosRepository videosRepository;
    public final ReadStore getPrefValueUseCase;

    public VideoGetUrlUseCase(VideosRepository videosRepository, ReadStore getPrefValueUseCase) {
        this.videosRepository = videosRepository;
        this.getPrefValueUseCase = getPrefValueUseCase;
    }

    // mask marks the arguments that take their default values
    public static Object getUrl(VideoGetUrlUseCase videoGetUrlUseCase, VideoItem videoItem, int quality, Continuation continuation, int mask) {
        // Quality defaults to 1 when bit 2 is set; otherwise the caller's value is used.
        if ((mask & 2) != 0) {
            quality = 1;
        }
        // coroutineScope keeps the caller's context and returns only after the block and any
        // children it starts have finished.
        return CoroutineScopeKt.coroutineScope(new VideoGetUrlUseCase$invoke$2(videoGetUrlUseCase, videoItem, quality, null), continuation);
    }
}
