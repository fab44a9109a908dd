/*
 * Cancels the view model's countdown timer, doing nothing when none was started.
 */
package com.garbetor.syc.presentation.shared.reset_password

internal class StopCountdownTimerIntent(
    private val model: ResetPasswordViewModel
){
    fun stop(){
        model.countdownTimer?.cancel()
    }
}
