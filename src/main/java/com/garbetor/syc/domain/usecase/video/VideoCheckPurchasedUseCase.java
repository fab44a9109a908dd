/*
 * Answers whether a video is purchased, as a suspend call that runs on the IO dispatcher. It keeps
 * the current-user use case and the library repository for the block it launches. The member form
 * passes mask 0, so the caller's refresh flag always reaches that block. The static form fills in
 * the defaults first.
 */
package com.garbetor.syc.domain.usecase.video;

import com.garbetor.syc.data.repositories.LibraryRepository;
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import app.model.VideoItem;

import kotlinx.coroutines.Dispatchers;

public final class VideoCheckPurchasedUseCase {
    public final ProfileGetCurrentUserUseCase profileGetCurrentUserUseCase;
    public final LibraryRepository libraryRepository;

    public VideoCheckPurchasedUseCase(ProfileGetCurrentUserUseCase profileGetCurrentUserUseCase, LibraryRepository libraryRepository) {
        this.profileGetCurrentUserUseCase = profileGetCurrentUserUseCase;
        this.libraryRepository = libraryRepository;
    }

    /** The member form that Kotlin and Java callers call as a suspend function. */
    public final Object checkPurchased(VideoItem videoItem, boolean refresh, Continuation<? super Boolean> continuation) {
        return checkPurchased(this, videoItem, refresh, continuation, 0);
    }

    // mask marks the arguments that take their default values
    public static Object checkPurchased(VideoCheckPurchasedUseCase videoCheckPurchasedUseCase, VideoItem videoItem, boolean refresh, Continuation continuation, int mask) {
        // Bit 2 is refresh, the second parameter after the receiver. For example, mask 2 forces
        // refresh to true even if false was passed. The member form never sets this bit.
        if ((mask & 2) != 0) {
            refresh = true;
        }
        // withContext suspends the caller until the block on the IO dispatcher finishes, and its
        // Boolean result becomes the return value.
        return BuildersKt.withContext(Dispatchers.getIO(), new VideoCheckPurchasedVideoUserCase$invoke$2(videoItem, videoCheckPurchasedUseCase, refresh, null), continuation);
    }
}
