/*
 * The take-photo handler: each invocation starts a coroutine in the given scope instead of working
 * inline.
 */
package com.garbetor.syc.presentation.me.views

import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_1 (
  private val scope: CoroutineScope,
  private val controller: ModalViewController,
  private val cameraViewModel: CameraViewModel,
  private val callback: () -> Unit
) : () -> Unit {
  override operator fun invoke() {
    // The launched step discards the modal, runs callback, then opens the camera, after invoke has
    // already returned.
    scope.launch {
      ProfileViewKt_ProfileView_7_1_3_1_1_1_1_1(controller, cameraViewModel, callback)()
    }
  }
}
