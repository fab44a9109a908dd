package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [ObdaTixTrigger] wraps [child] in a [Box]; [onTrigger] is currently not invoked.
 */
@Composable
fun ObdaTixTrigger(
    modifier: Modifier = Modifier,
    onTrigger: (() -> Unit)? = null,
    child: @Composable () -> Unit
) {
    // The caller's modifier applies to this Box, so child is laid out within its bounds.
    Box(modifier = modifier) {
        child()
    }
}
