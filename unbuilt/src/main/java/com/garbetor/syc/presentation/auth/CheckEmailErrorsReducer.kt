/*
 * Stores the given error map, session id and uuid in AuthState and clears isLoading. The map
 * replaces errorFields outright rather than merging with earlier entries.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class CheckEmailErrorsReducer(
    private val sessionId: String,
    private val uuid: String,
    private val errors: Map<String, String>
) : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        return scope.state.copy(
            errorFields = errors,
            sessionId = sessionId,
            uuid = uuid,
            isLoading = false
        )
    }
}
