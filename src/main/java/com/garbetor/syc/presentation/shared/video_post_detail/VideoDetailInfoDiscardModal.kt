/*
 * Suspends while the controller discards the modal and does nothing else.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.presentation.shared.ModalViewController

internal suspend fun discardModal(controller: ModalViewController) {
    controller.discard()
}
