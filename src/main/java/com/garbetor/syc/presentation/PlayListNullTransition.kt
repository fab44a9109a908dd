/*
 * Serves as an exit-transition function that ignores its scope and returns null every time, so it
 * never produces an ExitTransition for the destination it is attached to.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavBackStackEntry

@OptIn(ExperimentalAnimationApi::class)
object PlayListNullTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override operator fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return null
    }
}
