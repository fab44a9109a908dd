package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Shows loading while the user profile is being fetched */
val UserProfileLoadingReducer: SimpleContext<AuthState>.() -> AuthState = {
    state.copy(
        isLoading = true,
        msg = null,
    )
}
