package com.garbetor.syc.presentation

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for going to the "home" route: pops up to home inclusively so it is
 * never stacked on itself, launches single-top and restores saved state.
 */
internal object NavigateToHome : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Removes the existing home entry too, so home is replaced rather than stacked on itself.
        options.popUpTo("home", PopUpToInclusive)
        options.launchSingleTop = true
        options.restoreState = true
    }
}
