package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Handle Profile Result Idle */
val UserProfileIdleReducer: SimpleContext<AuthState>.() -> AuthState = {
    state.copy(
        isLoading = false,
    )
}
