/*
 * Adapts AudioPageView to the navigation destination's content signature, drawing it with the page
 * view model and the shared shimmer state.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

internal class AudioPageNavContent(

    private val viewModel: AudioPageViewModel,
    private val shimmer: MutableState<Float>,
    private val changed: Int): @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    /**
     * The animation scope and back stack entry don't reach AudioPageView, so the page renders the
     * same for any entry.
     */
    @Composable override fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {

        AudioPageView(viewModel, shimmer)
    }

}
