/*
 * Holds at most one modal in a StateFlow of ModalViewState. show replaces it with a new item under
 * a random UUID id, dismiss clears it at once, and discard sets active to false, waits, then
 * clears it. discardNonSuspend runs discard on the controller's own scope.
 */
package com.garbetor.syc.presentation.shared

import androidx.compose.runtime.Composable
import modal.ModalItem
import modal.ModalViewState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ModalViewController() {
    private val scope = CoroutineScope(SupervisorJob())

    val state = MutableStateFlow(ModalViewState())
    val stateFlow = state.asStateFlow()

    suspend fun discard() {
        state.value = state.value.copy(
            active = false
        )
        // transitionDuration is read after active became false and used as milliseconds, so
        // currentModal stays set for that long before it is cleared.
        delay(state.value.transitionDuration.toLong())
        state.value = state.value.copy(
            currentModal = null,
            active = true
        )
    }

    fun dismiss() {
        state.value = state.value.copy(
            currentModal = null,
            active = true
        )
    }

    fun discardNonSuspend() {
        scope.launch {
            discard()
        }
    }

    fun show(modalComposable: @Composable () -> Unit) {
        state.value = state.value.copy(
            currentModal = ModalItem(
                id = UUID.randomUUID().toString(),
                modalComposable = modalComposable
            ),
            active = true
        )
    }
}
