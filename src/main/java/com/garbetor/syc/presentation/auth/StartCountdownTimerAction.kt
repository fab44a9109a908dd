package com.garbetor.syc.presentation.auth

/**
 * Cancels any running countdown and starts a new one
 */
internal suspend fun AuthViewModel.startCountdownTimer(timeInMillis: Long){
    // Without this, the replaced timer keeps ticking and overwrites the countdown.
    verificationCountdownTimer?.cancel()
    verificationCountdownTimer = VerificationCountdownTimer(timeInMillis, model = this).start()
}
