package com.garbetor.syc.presentation.me.views

import b9.c_2
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.runBlocking

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_1_1 (
  private val controller: ModalViewController,
  private val cameraViewModel: CameraViewModel,
  private val callback: c_2
) {
  /**
   * Discards the modal, waits for callback.a() to finish, then resets the camera state.
   */
  public suspend operator fun invoke() {
    controller.discard()
    // runBlocking blocks this thread until callback.a() returns, so reset() never runs first.
    runBlocking {
      ProfileViewKt_ProfileView_7_1_3_1_1_1_1_1_1(callback)()
    }
    cameraViewModel.reset()
  }
}
