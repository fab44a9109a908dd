/*
 * Disposable-effect result used as cleanup for the save dialog. On dispose it clears the view
 * model's isSaveDialogShown state and, if an autoplay was held back, resumes it.
 */
package com.garbetor.syc.presentation.shared.video_post_detail;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.DisposableEffectResult;

public final class SaveVideoAction implements DisposableEffectResult {
    public final VideoPostDetailViewModel viewModel;

    public SaveVideoAction(VideoPostDetailViewModel videoPostDetailViewModel) {
        this.viewModel = videoPostDetailViewModel;
    }

    @Override
    public void dispose() {
        this.viewModel.isSaveDialogShown.setValue(Boolean.FALSE);
        // Resumes only when a pending autoplay is flagged, so disposing with nothing pending
        // leaves playback alone.
        if (this.viewModel.isAutoPlayPending) {
            this.viewModel.resumePendingAutoPlay();
        }
    }
}
