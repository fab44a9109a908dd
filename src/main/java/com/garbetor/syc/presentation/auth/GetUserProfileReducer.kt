/*
 * Orbit reducer that copies a successful profile response into AuthState.userProfile, keeping all
 * other state fields, and logs the profile data at debug level.
 */
package com.garbetor.syc.presentation.auth

import app.format.AppLogger
import api.result.ApiResult
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.model.UserProfile
import ph.AuthState

internal class GetUserProfileReducer(private val result: ApiResult.Success<UserProfile>): (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        AppLogger.logDebug("AuthViewModel", "getUserProfile ${result.data}")

        return context.state.copy(
            userProfile = result.data
        )
    }
}
