/*
 * Returns a launcher: each block passed to it runs in its own new coroutine in the given scope.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchBlock(scope: CoroutineScope): (suspend () -> Unit) -> Unit =
    { block -> scope.launch { runInScope(block = block) } }
