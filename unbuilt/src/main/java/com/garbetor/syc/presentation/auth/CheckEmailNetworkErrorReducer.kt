/*
 * Ends loading and puts the network error string in emailErrorResId. It blanks sessionId and uuid,
 * so no values from an earlier successful check remain.
 */
package com.garbetor.syc.presentation.auth

import com.garbetor.syc.R
import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object CheckEmailNetworkErrorReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        return scope.state.copy(
            isLoading = false,
            emailErrorResId = R.string.err_network,
            sessionId = "",
            uuid = ""
        )
    }
}
