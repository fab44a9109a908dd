/*
 * Cancels any running verification countdown; does nothing when none exists.
 */
package com.garbetor.syc.presentation.auth

/**
 * Stop timer
 */
internal suspend fun AuthViewModel.stopCountdownTimer(){
    verificationCountdownTimer?.cancel()
}
