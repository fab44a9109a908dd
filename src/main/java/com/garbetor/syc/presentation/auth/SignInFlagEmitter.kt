/*
 * Publishes an OnSignIn event carrying the given flag to the model's shared UI event flow.
 */
package com.garbetor.syc.presentation.auth

import app.intents.ViewIntent as AuthEvent

class SignInFlagEmitter(private val model: AuthViewModel) {
    suspend operator fun invoke(flag: Boolean) = model.sharedUiEventFlow.emit(AuthEvent.OnSignIn(flag))
}
