package com.garbetor.syc.presentation.auth

import com.garbetor.syc.presentation.shared.LoginDialog

internal suspend fun xk.x_2.guestLoginFlow(model: AuthViewModel, callback: () -> Unit) {
    // The guest login and callback run only when the dialog's onLogin fires, not when this
    // function is called.
    model.modalViewController.show {
        LoginDialog(
            onLogin = {
                model.guestLoginIfNeeded(callback)
            }
        )
    }
}
