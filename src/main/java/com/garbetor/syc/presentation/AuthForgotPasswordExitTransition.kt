/*
 * Supplies a navigation exit animation in which the outgoing back stack entry's content slides
 * horizontally out of its container.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

@OptIn(ExperimentalAnimationApi::class)
object AuthForgotPasswordExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override operator fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // SlideDirection.Right carries the content rightward until it leaves the container, and
        // tween(500) makes the slide last 500 ms.
        return p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
    }
}
