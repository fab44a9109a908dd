/*
 * Orbit MVI view model that holds a MainCategoriesViewModelState container and also exposes a
 * one-off event stream. Events are emitted into eventChannel and read through the read-only events
 * view. The constructor null-checks its two arguments.
 */
package com.garbetor.syc.presentation.shared.videos;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlow;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import org.orbitmvi.orbit.viewmodel.ViewModelExtensionsKt;

import videotimestamp.VideoTimestampAttacher;

import kotlinx.coroutines.flow.FlowKt;

import app.viewstate.MainCategoriesViewModelState;

import kotlin.jvm.internal.Intrinsics;

import org.orbitmvi.orbit.Container;
import org.orbitmvi.orbit.ContainerHost;

public final class MainCategoriesViewModel extends ViewModel implements ContainerHost<MainCategoriesViewModelState, Object> {
    /**
     * The trailing 15 sets the low four bits, one for each of the four arguments before it.
     */
    public final Container<MainCategoriesViewModelState, Object> uiState = ViewModelExtensionsKt.container(this,
            new MainCategoriesViewModelState(false, null, false, null, 15), new Container.Settings(), null);
    /**
     * No replay and no extra buffer, so an emit suspends until every current subscriber takes the
     * value, and a value emitted while nobody collects is lost.
     */
    public final MutableSharedFlow<Object> eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * A read-only view, so outside code can collect events but cannot emit them.
     */
    public final SharedFlow<Object> events = FlowKt.asSharedFlow(this.eventChannel);

    public MainCategoriesViewModel(VideoTimestampAttacher fetchMainCategoriesUseCase, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(fetchMainCategoriesUseCase, "fetchMainCategoriesUseCase");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    }

    @Override
    public Container<MainCategoriesViewModelState, Object> getContainer() {
        return this.uiState;
    }
}
