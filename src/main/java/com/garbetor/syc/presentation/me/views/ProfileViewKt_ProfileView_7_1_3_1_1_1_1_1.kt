package com.garbetor.syc.presentation.me.views

import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.runBlocking

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_1_1 (
  private val controller: ModalViewController,
  private val cameraViewModel: CameraViewModel,
  private val callback: () -> Unit
) {
  /**
   * Discards the modal, waits for callback() to finish, then opens the camera.
   */
  public suspend operator fun invoke() {
    controller.discard()
    // runBlocking blocks this thread until callback() returns, so the camera never opens first.
    runBlocking {
      ProfileViewKt_ProfileView_7_1_3_1_1_1_1_1_1(callback)()
    }
    cameraViewModel.launchCamera()
  }
}
