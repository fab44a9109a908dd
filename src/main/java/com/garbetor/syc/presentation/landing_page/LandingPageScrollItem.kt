/*
 * Places BottomPadding as an item in a lazy list and drives it from a shared scroll-progress
 * state.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LandingPageScrollItem(
    private val scrollProgress: MutableState<Float>,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        BottomPadding(scrollProgress)
    }
}
