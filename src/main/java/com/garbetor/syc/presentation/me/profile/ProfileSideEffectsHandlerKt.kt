/*
 * Subscribes to events from the ProfileViewModel supplied by LocalProfileViewModel and passes each
 * Navigate event's route to onNavigate.
 */
package com.garbetor.syc.presentation.me.profile

import androidx.compose.runtime.Composable
import app.profile.ProfileEvent

@Composable
fun ProfileSideEffectsHandler(
    onNavigate: (String) -> Unit,
    onBack: (() -> Unit)? = null,
) {
    // Throws if no ProfileViewModel was provided above this composable.
    val viewModel: ProfileViewModel = LocalProfileViewModel.current
    viewModel.HandleEvent { sideEffect ->
        when (sideEffect) {
            is ProfileEvent.Navigate -> onNavigate(sideEffect.route)
        }
    }
}
