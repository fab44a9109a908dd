package com.garbetor.syc.presentation.shared.toast

import cl.getRootIOExceptionHandler
import gj.Toast
import gj.ToastAction
import gj.ToastState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ToastViewController {
    // Coroutine Scope
    private val scope = CoroutineScope(getRootIOExceptionHandler())
    private var job: Job? = null

    // UI State
    private val state = MutableStateFlow(ToastState())
    val stateFlow = state.asStateFlow()

    /**
     * Sets the toast in [state], immediately showing it and hiding it after [duration]
     */
    suspend fun setToast(
        id: Int,
        type: ToastType,
        duration: Long = 2500,
        action: ToastAction? = null,
        formatArgs: List<Any?>? = null
    ) {
        // Temporary value for toast
        val tempToast = Toast(
            id = id,
            type = type,
            duration = duration,
            action = action,
            formatArgs = formatArgs
        )

        // Cancel old job
        job?.let {
            // Join waits until the old job's finally block has ended, so its discard cannot change
            // state after the new toast is set.
            it.cancel()
            it.join()
        }

        // If the job was cancelled, we will delay for the new toast
        if (job?.isCancelled == true) {
            // A job that completed normally is not cancelled, so this wait happens only when a
            // previous toast was cut short.
            delay(state.value.duration)
        }

        // Set job
        job = scope.launch {
            // Set new toast
            state.value = state.value.copy(
                toast = tempToast,
                visible = true
            )

            // Delay [duration]
            try {
                delay(duration)
            } finally {
                // Runs on both timeout and cancellation, so every shown toast gets hidden.
                discardToast()
            }
        }
    }

    suspend fun setToast(messageRes: Int, type: ToastType) = setToast(id = messageRes, type = type)

    suspend fun setToast(message: Int, toastType: ToastType, args: List<Any?>?) =
        setToast(id = message, type = toastType, formatArgs = args)

    suspend fun showToast(id: Int, type: ToastType) = setToast(id = id, type = type)

    suspend fun show(id: Int, type: ToastType) = setToast(id = id, type = type)

    suspend fun dismiss() {
        job?.cancel()
        discardToast()
    }

    /**
     * Launches a coroutine that discards the current toast
     */
    fun discardToastAsync() {
        // Does not cancel job, so a running toast job still calls discardToast after its delay.
        scope.launch {
            discardToast()
        }
    }

    suspend fun discardToast() {
        // Hide toast
        state.value = state.value.copy(visible = false)

        // Wait for toast to be hidden
        delay(state.value.duration)

        // Reset toast state
        state.value = state.value.copy(
            toast = null
        )
    }
}
