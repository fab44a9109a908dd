package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.model.Profile
import app.model.UserProfile

/** Handle Profile Result Success */
fun UserProfileLoadedReducer(profile: Profile): SimpleContext<AuthState>.() -> AuthState = {
        state.copy(
            isLoading = false,
            user = UserProfile(
                username = profile.username.orEmpty(),
                userAvatar = profile.userAvatar.orEmpty(),
                email = profile.email.orEmpty()
            ),
        )
    }
