/*
 * Adapts Info(model) into a composable lambda object for animated-visibility content slots.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class AnimatedInfoContent(
    private val model: AudioPlayerViewModel
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // The animatedVisibilityScope argument is not used; only the model reaches Info.
        Info(model)
    }
}
