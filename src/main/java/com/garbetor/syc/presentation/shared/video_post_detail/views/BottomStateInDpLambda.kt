/*
 * Divides a pixel offset read from Compose state by screen density on every call, so 240 px at
 * density 3 gives 80.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

class BottomStateInDpLambda(
    private val offsetState: State<Float>,
    private val density: Density
): () -> Float {

    override fun invoke(): Float {
        return offsetState.value / density.density
    }
}
