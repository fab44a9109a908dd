/*
 * Turns destination strings into one-off navigation events: handleNavigation posts an orbit side
 * effect, which NavigationSideEffectsHandler collects and forwards to a navigation callback.
 */
package com.garbetor.syc.presentation.shared.navigation

import androidx.lifecycle.ViewModel
import app.format.AppLogger
import app.navigation.NavigationEvent
import app.navigation.NavigationViewModelState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container

class NavigationViewModel :
    ViewModel(),
    ContainerHost<NavigationViewModelState, NavigationEvent> {

    /**
     * Starts from a default NavigationViewModelState with an empty creation block; nothing here
     * changes the state, so all output travels as side effects.
     */
    override val container: Container<NavigationViewModelState, NavigationEvent> =
        container(NavigationViewModelState()) { }

    fun handleNavigation(destination: String) = intent {
        AppLogger.logDebug("NavigationViewModel", "handleNavigation: $destination")

        // Matching is exact and case-sensitive: "home" posts NavigateHome("home"), whereas "Home"
        // or a full route falls through to NavigateTo with the string untouched.
        when (destination) {
            "discover" -> postSideEffect(
                NavigationEvent.NavigateDiscover(destination)
            )
            "home" -> postSideEffect(
                NavigationEvent.NavigateHome(destination)
            )
            "me" -> postSideEffect(
                NavigationEvent.NavigateMe(destination)
            )
            "library" -> postSideEffect(
                NavigationEvent.NavigateLibrary(destination)
            )
            "audio" -> postSideEffect(
                NavigationEvent.NavigateAudio(destination)
            )

            else -> postSideEffect(NavigationEvent.NavigateTo(destination))
        }
    }
}
