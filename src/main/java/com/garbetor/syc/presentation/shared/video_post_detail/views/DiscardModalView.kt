/*
 * Suspends until the given controller's discard call returns; the copy-link action uses it.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.shared.ModalViewController

internal suspend fun discardModalView(ModalViewController: ModalViewController) {
    ModalViewController.discard()
}
