package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

@OptIn(ExperimentalAnimationApi::class)
object PlayListsEnterTransition : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    override operator fun invoke(p1: AnimatedContentScope<NavBackStackEntry>): EnterTransition {
        // The new screen enters from the right edge, moving leftward over 500 ms, matching the
        // exit slide's duration.
        return p1.slideIntoContainer(AnimatedContentScope.SlideDirection.Left, animationSpec = tween(500))
    }
}
