package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

@OptIn(ExperimentalAnimationApi::class)
object ChannelExitTransition : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    override operator fun invoke(p1: AnimatedContentScope<NavBackStackEntry>): ExitTransition {
        // The outgoing screen slides toward the right edge over 500 ms, reversing the enter slide.
        return p1.slideOutOfContainer(AnimatedContentScope.SlideDirection.Right, animationSpec = tween(500))
    }
}
