package com.garbetor.syc.presentation.shared.videos;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import b0.ContainerFactory;

import app.factories.FetchAllVideosUseCase;

import app.viewstate.AllVideosViewModelState;

import mk.NullChecks;

import mm.StateContainer;
import mm.StateContainerHost;

public final class AllVideosViewModel extends ViewModel implements StateContainerHost<AllVideosViewModelState, Object> {
    /**
     * The state starts with mask 2047, which has all eleven low bits set, one per argument. Under
     * the bit-per-argument convention, every argument then takes its default.
     */
    public final StateContainer<AllVideosViewModelState, Object> uiState = ContainerFactory.create(this,
            new AllVideosViewModelState(null, null, false, false, false, false, false, null, 0, false, null, 2047), null, null, 6);

    public AllVideosViewModel(FetchAllVideosUseCase fetchAllVideosUseCase, SavedStateHandle savedStateHandle) {
        NullChecks.checkParameter(fetchAllVideosUseCase, "fetchAllVideosUseCase");
        NullChecks.checkParameter(savedStateHandle, "savedStateHandle");
    }

    @Override
    public StateContainer<AllVideosViewModelState, Object> getContainer() {
        return this.uiState;
    }
}
