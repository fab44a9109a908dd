/*
 * Restarts the countdown: any timer held by the view model is cancelled before a new one replaces
 * it.
 */
package com.garbetor.syc.presentation.shared.reset_password

internal class StartCountdownTimerIntent(
    private val model: ResetPasswordViewModel,
    private val durationMillis: Long
){
    fun start(){
        model.countdownTimer?.cancel()
        model.countdownTimer = VerificationCountdownTimer(
            durationMillis, model
        ).start()
    }
}
