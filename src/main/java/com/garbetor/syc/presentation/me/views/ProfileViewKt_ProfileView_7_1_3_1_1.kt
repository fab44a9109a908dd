/*
 * A no-argument callback that clears focus and then asks the controller to show the upload-picture
 * modal. It passes every other held dependency on to the modal's composable wrapper and does not
 * use them itself.
 */
package com.garbetor.syc.presentation.me.views

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.focus.FocusManager
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope

internal class ProfileViewKt_ProfileView_7_1_3_1_1 (
  private val focusManager: FocusManager,
  private val controller: ModalViewController,
  private val scope: CoroutineScope,
  private val cameraViewModel: CameraViewModel,
  private val callback: () -> Unit,
  private val launcher: ManagedActivityResultLauncher<String, Uri>,
  private val uploadCallback: () -> Unit
) : () -> Unit {
  override operator fun invoke() {
    // Unlike the keyboard handlers, this clearFocus call is not forced.
    focusManager.clearFocus()
    // The lambda builds a fresh wrapper each time the controller composes it, always from the same
    // captured dependencies.
    controller.show(
      modalComposable = { ProfileViewKt_ProfileView_7_1_3_1_1_1(scope, controller, cameraViewModel, callback, launcher, uploadCallback)() }
    )
  }
}
