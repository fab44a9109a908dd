package com.garbetor.syc.presentation.shared.videos;

import al.EventEmitter;
import al.EventEmitters;
import al.EventStream;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import b0.ContainerFactory;

import videotimestamp.FetchMainCategoriesUseCase;

import d1.FlowViews;

import app.viewstate.MainCategoriesViewModelState;

import mk.NullChecks;

import mm.StateContainer;
import mm.StateContainerHost;

/**
 * Keeps screen state in a container and sends one-off events through a separate channel.
 */
public final class MainCategoriesViewModel extends ViewModel implements StateContainerHost<MainCategoriesViewModelState, Object> {
    public final StateContainer<MainCategoriesViewModelState, Object> uiState = ContainerFactory.create(this,
            new MainCategoriesViewModelState(false, null, false, null, 15), null, null, 6);
    public final EventEmitter<Object> eventChannel = EventEmitters.create(0, 0, null, 7);
    /**
     * A read-only view of eventChannel, for collectors that must not emit.
     */
    public final EventStream<Object> events = FlowViews.asReadOnly(this.eventChannel);

    public MainCategoriesViewModel(FetchMainCategoriesUseCase fetchMainCategoriesUseCase, SavedStateHandle savedStateHandle) {
        NullChecks.checkParameter(fetchMainCategoriesUseCase, "fetchMainCategoriesUseCase");
        NullChecks.checkParameter(savedStateHandle, "savedStateHandle");
    }

    @Override
    public StateContainer<MainCategoriesViewModelState, Object> getContainer() {
        return this.uiState;
    }
}
