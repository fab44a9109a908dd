/*
 * Wraps a shared scroll-progress float so that BottomPadding can be rendered through a plain
 * invoke call.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class BottomPaddingContent(
    private val paddingState: MutableState<Float>,
) {

    @Composable
    operator fun invoke() {
        BottomPadding(
            scrollProgress = paddingState,
        )
    }
}
