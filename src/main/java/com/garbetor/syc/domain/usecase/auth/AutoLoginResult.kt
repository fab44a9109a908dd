package com.garbetor.syc.domain.usecase.auth

import app.model.Credential

/** The outcome of AuthAutoLoginUseCase at app start. */
sealed class AutoLoginResult {

    /** Logged in again with the stored user's credential. */
    data class LoggedIn(val credential: Credential) : AutoLoginResult()

    /** No stored user id or JWT. */
    object NoSession : AutoLoginResult()

    /** The JWT had expired and logging in again failed. */
    object Expired : AutoLoginResult()

    /** Any other failure. */
    object Failed : AutoLoginResult()
}
