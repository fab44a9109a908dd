package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garbetor.syc.utils.noRippleClickable

/**
 * [ObdaTixTrigger] wraps [child] in a [Box]; a tap on it invokes [onTrigger] (the developer options), when one is given.
 */
@Composable
fun ObdaTixTrigger(
    modifier: Modifier = Modifier,
    onTrigger: (() -> Unit)? = null,
    child: @Composable () -> Unit
) {
    // The caller's modifier applies to this Box, so child is laid out within its bounds.
    Box(modifier = if (onTrigger == null) modifier else modifier.noRippleClickable(onClick = onTrigger)) {
        child()
    }
}
