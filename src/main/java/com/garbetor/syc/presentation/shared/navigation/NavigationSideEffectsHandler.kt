/*
 * Bridges NavigationViewModel's side effects into Compose: each NavigationEvent collected from the
 * view model is passed to the caller's callback for that kind of event, with the event's route
 * string as the argument.
 */
package com.garbetor.syc.presentation.shared.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.navigation.NavigationEvent
import org.orbitmvi.orbit.viewmodel.collectSideEffect

@Composable
fun NavigationSideEffectsHandler(
    navigationViewModel: NavigationViewModel,
    onNavigate: (String) -> Unit,
    onHomeNavigate: (String) -> Unit,
    onDiscoverNavigate: (String) -> Unit,
    onAudioNavigate: (String) -> Unit,
    onMeNavigate: (String) -> Unit,
    onLibraryNavigate: (String) -> Unit,
) {
    // The tab events carry the same bare name the view model matched, such as "home", while
    // NavigateTo passes any other destination to onNavigate unchanged.
    navigationViewModel.collectSideEffect(sideEffect = { effect ->
        when (effect) {
            is NavigationEvent.NavigateTo -> onNavigate(effect.route)
            is NavigationEvent.NavigateDiscover -> onDiscoverNavigate(effect.discoverRoute)
            is NavigationEvent.NavigateHome -> onHomeNavigate(effect.homeRoute)
            is NavigationEvent.NavigateMe -> onMeNavigate(effect.meRoute)
            is NavigationEvent.NavigateLibrary -> onLibraryNavigate(effect.libraryRoute)
            is NavigationEvent.NavigateAudio -> onAudioNavigate(effect.audioRoute)
        }
    })
}
