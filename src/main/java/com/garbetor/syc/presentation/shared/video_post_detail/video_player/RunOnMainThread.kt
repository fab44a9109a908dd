/*
 * Calls block with the given scope, suspending the caller until it finishes.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import kotlinx.coroutines.CoroutineScope

private suspend fun runOnMainThread(
    coroutineScope: CoroutineScope,
    block: suspend (CoroutineScope) -> Unit
): Unit = block(coroutineScope)
