/*
 * Builds a click callback where each click launches a coroutine in the given scope that closes the
 * modal through its controller.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun discardModalClick(
    scope: CoroutineScope,
    controller: ModalViewController,
): () -> Unit = { scope.launch { discardModal(controller = controller) } }
