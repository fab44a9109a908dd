/*
 * Emits an OnSignIn view intent carrying false onto the model's shared UI event flow when invoked.
 */
package com.garbetor.syc.presentation.auth

import app.intents.ViewIntent

internal class LoginWithThirdPartyTokenSignIn(
    private val model: AuthViewModel
) {

    suspend operator fun invoke(
        isNewUser: Boolean
    ) {
        model.sharedUiEventFlow.emit(
            ViewIntent.OnSignIn(
                false,
            )
        )
    }
}
