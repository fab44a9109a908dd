/*
 * Reducer that copies the state with isLoadingVerification set to false; checkEmail applies it at
 * the end of its failure branch, after any code-specific reduce.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceCheckEmailClearVerificationLoading : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState {
        return scope.state.copy(isLoadingVerification = false)
    }
}
