/*
 * Turns Android's CountDownTimer callbacks into Orbit intents on the auth view model. Each
 * one-second tick updates the countdown shown in the auth state, and finishing expires the
 * verification code.
 */
package com.garbetor.syc.presentation.auth

import android.os.CountDownTimer
import org.orbitmvi.orbit.syntax.simple.intent

/**
 * Countdown timer for email verification, ticking once per second
 */
class VerificationCountdownTimer(
    millisInFuture: Long,
    private val model: AuthViewModel
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        model.intent {
            model.expireVerificationCode(this)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        model.intent {
            this.verificationTick(millisUntilFinished)
        }
    }

}
