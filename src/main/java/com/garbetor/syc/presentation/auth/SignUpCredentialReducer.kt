/*
 * Stores the credential from a sign-up API result and turns off the verification loading flag in
 * the same state update.
 */
package com.garbetor.syc.presentation.auth

import app.model.Credential
import api.result.ApiResult
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

class SignUpCredentialReducer (
    private val result: ApiResult<Credential>
) : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        // Precondition: result must be ApiResult.Success, because any other ApiResult subtype
        // makes the cast throw ClassCastException.
        return context.state.copy(
            credential = (result as ApiResult.Success<Credential>).data,
            isLoadingVerification = false
        )
    }
}
