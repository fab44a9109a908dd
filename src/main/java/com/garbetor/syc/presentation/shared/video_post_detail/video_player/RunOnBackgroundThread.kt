/*
 * Invokes block with the given scope directly, in the caller's coroutine.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import kotlinx.coroutines.CoroutineScope

private suspend fun runOnBackgroundThread(
    coroutineScope: CoroutineScope,
    block: suspend (CoroutineScope) -> Unit
): Unit = block(coroutineScope)
