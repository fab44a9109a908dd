/*
 * Dismiss callback for the share sheet. It launches a coroutine in the given scope that discards
 * the modal view held by the controller, so the caller returns at once.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ClipShareDismissAction(
    private val scope: CoroutineScope,
    private val controller: ModalViewController,
) : () -> Unit {
    override fun invoke() {
        scope.launch { discardModalView(controller) }
    }
}
