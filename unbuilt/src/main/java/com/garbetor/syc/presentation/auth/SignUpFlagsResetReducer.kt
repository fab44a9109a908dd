/*
 * Sets both isLoadingVerification and isCodeSent to false and keeps every other field;
 * SignUpFlagsResetAltReducer builds an identical state.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

object SignUpFlagsResetReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState =
        context.state.copy(isLoadingVerification = false, isCodeSent = false)
}
