package com.garbetor.syc.presentation.shared.reset_password

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class StartCountdownTimerLauncher(
    private val model: ResetPasswordViewModel,
    private val durationMillis: Long
){
    fun launch(){
        // Starts the timer from a coroutine on the view model's scope
        model.viewModelScope.launch {
            // The body runs inside the coroutine, so the timer never starts if that scope is
            // already cancelled.
            StartCountdownTimerIntent(model, durationMillis).start()
        }
    }
}
