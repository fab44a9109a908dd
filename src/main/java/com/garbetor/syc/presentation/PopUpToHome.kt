package com.garbetor.syc.presentation

import androidx.navigation.NavOptionsBuilder

/** Clears the back stack up to and including the home route. */
internal object PopUpToHome : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // "home" must equal the registered home route for anything to be popped.
        navOptionsBuilder.popUpTo("home", PopUpToInclusive)
    }
}
