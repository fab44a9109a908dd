/*
 * Wraps the modal view controller's non-suspending discard as a plain no-argument callback.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.presentation.shared.ModalViewController

internal class DiscardModalAction(private val modalViewController: ModalViewController) : () -> Unit {
  override fun invoke() { modalViewController.discardNonSuspend() }
}
