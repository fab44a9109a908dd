/*
 * Holds one shared composable lambda that draws a small black circular progress indicator, 12 dp
 * in size with a 2 dp stroke.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$MeNavigationButtonKt` {
    /**
     * The AnimatedVisibilityScope receiver means this lambda can only run as AnimatedVisibility
     * content, so the spinner appears and disappears with that animation.
     */
    val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            Modifier.size(12.dp),
            Color.Black,
            2.dp,
        )
    }
}
