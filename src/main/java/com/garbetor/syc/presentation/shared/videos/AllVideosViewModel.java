/*
 * Orbit MVI view model that holds an AllVideosViewModelState container and exposes it through
 * getContainer, as ContainerHost requires. The constructor null-checks its two arguments.
 */
package com.garbetor.syc.presentation.shared.videos;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import org.orbitmvi.orbit.viewmodel.ViewModelExtensionsKt;

import app.factories.VideosFactory;

import app.viewstate.AllVideosViewModelState;

import kotlin.jvm.internal.Intrinsics;

import org.orbitmvi.orbit.Container;
import org.orbitmvi.orbit.ContainerHost;

public final class AllVideosViewModel extends ViewModel implements ContainerHost<AllVideosViewModelState, Object> {
    /**
     * The trailing 2047 sets the low eleven bits, one for each of the eleven arguments before it;
     * the container is created with default settings.
     */
    public final Container<AllVideosViewModelState, Object> uiState = ViewModelExtensionsKt.container(this,
            new AllVideosViewModelState(null, null, false, false, false, false, false, null, 0, false, null, 2047), new Container.Settings(), null);

    public AllVideosViewModel(VideosFactory fetchAllVideosUseCase, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(fetchAllVideosUseCase, "fetchAllVideosUseCase");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    }

    @Override
    public Container<AllVideosViewModelState, Object> getContainer() {
        return this.uiState;
    }
}
