package com.garbetor.syc.presentation.audio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

internal class AudioPageNavContent(

    private val viewModel: AudioPageViewModel,
    private val shimmer: MutableState<Float>,
    private val changed: Int): Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer?, Int, Unit> {

    /**
     * Example: changed 16 gives 16 shr 3 = 2, kept by mask 14; changed 1024 gives 1024 shr 6 = 16,
     * within 112.
     */
    override fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {

        // Remaps the caller's changed bits to the parameter positions of AudioPageView
        AudioPageView(viewModel, shimmer, p3, changed shr 3 and 14 or (changed shr 6 and 112))
    }

}
