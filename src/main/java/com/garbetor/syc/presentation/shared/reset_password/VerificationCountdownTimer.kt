/*
 * Android countdown timer ticking once per second that forwards each tick and the finish to the
 * view model as Orbit intents, running OnTickIntent or OnFinishIntent respectively.
 */
package com.garbetor.syc.presentation.shared.reset_password

import android.os.CountDownTimer
import org.orbitmvi.orbit.syntax.simple.intent

internal class VerificationCountdownTimer(
    millisInFuture: Long,
    private val model: ResetPasswordViewModel
):CountDownTimer(millisInFuture,1000){
    override fun onFinish() {
        model.intent {
            OnFinishIntent(model).run { invoke() }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        model.intent {
            OnTickIntent(millisUntilFinished).run { invoke() }
        }
    }
}
