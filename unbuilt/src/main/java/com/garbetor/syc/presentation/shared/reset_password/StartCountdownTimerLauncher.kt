package com.garbetor.syc.presentation.shared.reset_password

import androidx.compose.ui.platform.z_2
import kotlinx.coroutines.launch

internal class StartCountdownTimerLauncher(
    private val model: ResetPasswordViewModel,
    private val durationMillis: Long
){
    fun launch(){
        // Starts the timer from a coroutine on the view model's scope
        z_2.v(model).launch {
            // The body runs inside the coroutine, so the timer never starts if that scope is
            // already cancelled.
            StartCountdownTimerIntent(model, durationMillis).start()
        }
    }
}
