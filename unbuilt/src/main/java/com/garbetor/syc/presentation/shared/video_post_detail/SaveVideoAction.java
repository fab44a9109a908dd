package com.garbetor.syc.presentation.shared.video_post_detail;

import androidx.compose.ui.platform.ViewModelScopeKt;

import e1.CoroutineBuilders;

import i1.EffectCleanup;

public final class SaveVideoAction implements EffectCleanup {
    public final VideoPostDetailViewModel viewModel;

    public SaveVideoAction(VideoPostDetailViewModel videoPostDetailViewModel) {
        this.viewModel = videoPostDetailViewModel;
    }

    @Override
    public void dispose() {
        this.viewModel.isSaveDialogShown.setValue(Boolean.FALSE);
        if (this.viewModel.isAutoPlayPending) {
            CoroutineBuilders.launch(ViewModelScopeKt.getViewModelScope(this.viewModel), null, null, new VideoPostDetailViewModel$toggleSaveVideo$1$1$1$1$1(this.viewModel, null), 3, null);
        }
    }
}
