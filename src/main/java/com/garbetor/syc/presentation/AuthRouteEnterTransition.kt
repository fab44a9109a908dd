/*
 * Supplies a navigation enter animation in which the incoming back stack entry's content slides
 * horizontally into its container.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

@OptIn(ExperimentalAnimationApi::class)
object AuthRouteEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override operator fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // SlideDirection.Left moves the content leftward, from the container's right side into
        // view, and tween(500) makes the slide last 500 ms.
        return p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
    }
}
