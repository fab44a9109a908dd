/*
 * Navigation options that pop the back stack up to and including the home route.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavOptionsBuilder

object NavigateHome : (NavOptionsBuilder) -> Unit {
    override operator fun invoke(nbo: NavOptionsBuilder) {
        nbo.popUpTo(
            "home",
            PopUpToInclusive
        )
    }
}
