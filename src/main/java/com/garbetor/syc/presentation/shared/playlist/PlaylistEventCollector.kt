package com.garbetor.syc.presentation.shared.playlist

import app.intents.Sourced
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

// Hands shared UI events to this screen's controller unless it is the externally held one.
class PlaylistEventCollector(private val model: PlaylistDetailViewModel, private val scope: CoroutineScope) : FlowCollector<Sourced> {
    override suspend fun emit(value: Sourced) {
        // This is an identity check. Events are skipped when this screen uses the held controller,
        // or when both are null.
        if(model.controllerHolder?.invoke() !== model.getController()) {
            scope.launch(Dispatchers.Main) {
                model.getController()?.handleUiEvent(
                    value
                )
            }
        }
    }
}
