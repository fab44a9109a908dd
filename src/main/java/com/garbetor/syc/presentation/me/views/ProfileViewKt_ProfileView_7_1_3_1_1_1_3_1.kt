/*
 * Suspend step for the close handler, whose whole work is discarding the modal.
 */
package com.garbetor.syc.presentation.me.views

import com.garbetor.syc.presentation.shared.ModalViewController

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_3_1 (
  private val controller: ModalViewController
) {
  public suspend operator fun invoke() {
    controller.discard()
  }
}
