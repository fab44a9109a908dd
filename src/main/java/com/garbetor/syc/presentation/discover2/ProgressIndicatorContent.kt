/*
 * Shows an indeterminate Material circular progress spinner with default size and color.
 */
package com.garbetor.syc.presentation.discover2

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

internal object ProgressIndicatorContent {
    @Composable
    operator fun invoke() {
        CircularProgressIndicator()
    }
}
