/*
 * Turns off isLoadingVerification and isCodeSent together in one copy; it gives the same result as
 * SignUpFlagsResetReducer.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

object SignUpFlagsResetAltReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState =
        context.state.copy(isLoadingVerification = false, isCodeSent = false)
}
