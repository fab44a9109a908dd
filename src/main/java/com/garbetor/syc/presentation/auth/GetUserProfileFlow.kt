/*
 * Loads the signed-in user's profile into AuthState and applies its preferred language. It reports
 * the outcome through the model's resultCallback on success and through an optional onResult.
 */
package com.garbetor.syc.presentation.auth

import com.garbetor.syc.presentation.shared.language.Localization
import app.format.AppLogger
import api.result.ApiResult
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

/**
 * Runs inside an Orbit intent. The stored user_id is read first. onResult, when given, gets true
 * only for ApiResult.Success, and it runs after either branch has finished.
 */
internal suspend fun SimpleSyntax<AuthState, *>.getUserProfileFlow(model: AuthViewModel, onResult: (suspend (Boolean) -> Unit)?) {
    val userId = model.dataStoreManager.readNonNullValue("user_id")
    val result = model.profileGetUseCase(userId)

    if (result is ApiResult.Success) {
        // The UI language is set from the profile before the state update, and resultCallback runs
        // only after it.
        model.dataStoreManager.setLanguage(Localization.findUILanguage(result.data.preferredLanguage))
        reduce(GetUserProfileReducer(result))

        model.resultCallback?.invoke()
    } else {
        if (result is ApiResult.Failure) {
            // Among failures, only these two error codes sign the user out. Any other non-success
            // result is only logged.
            if (
                result.errCode == 205074 ||
                result.errCode == 205075
            ) {
                model.signOut()
            }
        }

        AppLogger.logDebug("AuthViewModel", result.toString())
    }

    onResult?.invoke((result is ApiResult.Success))
}
