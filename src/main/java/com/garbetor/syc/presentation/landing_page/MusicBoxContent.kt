/*
 * Lets MusicBox be rendered through an object's invoke call, with no inputs.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.runtime.Composable

internal class MusicBoxContent {

    @Composable
    operator fun invoke() {
        MusicBox()
    }
}
