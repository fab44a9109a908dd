/*
 * Holds one composable lambda whose empty body emits no UI when invoked.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.runtime.Composable

object `ComposableSingletons$DescriptionIconButtonKt` {

    val `lambda-1`: @Composable () -> Unit = {
    }
}
