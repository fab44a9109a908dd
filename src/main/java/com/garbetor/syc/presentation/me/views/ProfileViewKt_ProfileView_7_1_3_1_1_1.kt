/*
 * A composable that renders the upload-picture modal and wires its three actions to handler
 * objects. Each handler launches a coroutine in the shared scope that discards the modal. For
 * take-photo and upload, the coroutine then runs its callback and opens the camera or the image
 * picker.
 */
package com.garbetor.syc.presentation.me.views

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.me.profile.modal.ProfileUploadPictureModal
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1 (
  private val scope: CoroutineScope,
  private val controller: ModalViewController,
  private val cameraViewModel: CameraViewModel,
  private val callback: () -> Unit,
  private val launcher: ManagedActivityResultLauncher<String, Uri>,
  private val uploadCallback: () -> Unit
) {
  @Composable
  public operator fun invoke() {
    // New handler objects are built on every recomposition, each capturing the same scope and
    // controller.
    ProfileUploadPictureModal(
      onTakePhotoClick = ProfileViewKt_ProfileView_7_1_3_1_1_1_1(scope, controller, cameraViewModel, callback),
      onUploadPhotoClick = ProfileViewKt_ProfileView_7_1_3_1_1_1_2(scope, controller, launcher, uploadCallback),
      onCloseModal = ProfileViewKt_ProfileView_7_1_3_1_1_1_3(scope, controller)
    )
  }
}
