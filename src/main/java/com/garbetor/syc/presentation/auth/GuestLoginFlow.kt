/*
 * Shows a LoginDialog through the model's modal controller. Choosing login in it calls
 * guestLoginIfNeeded with the caller's callback.
 */
package com.garbetor.syc.presentation.auth

import com.garbetor.syc.presentation.shared.LoginDialog
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.guestLoginFlow(model: AuthViewModel, callback: () -> Unit) {
    model.modalViewController.show {
        LoginDialog(
            onLogin = {
                model.guestLoginIfNeeded(callback)
            }
        )
    }
}
