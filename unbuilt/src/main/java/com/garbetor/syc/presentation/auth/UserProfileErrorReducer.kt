package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Handle Profile Result Error */
val UserProfileErrorReducer: SimpleContext<AuthState>.() -> AuthState = {
    state.copy(
        isLoading = false,
    )
}
