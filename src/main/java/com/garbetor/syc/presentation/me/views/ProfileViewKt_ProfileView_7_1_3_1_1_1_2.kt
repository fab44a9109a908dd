/*
 * The upload-photo handler: each invocation starts a coroutine in the given scope, so the click
 * returns at once.
 */
package com.garbetor.syc.presentation.me.views

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_2 (
  private val scope: CoroutineScope,
  private val controller: ModalViewController,
  private val launcher: ManagedActivityResultLauncher<String, Uri>,
  private val callback: () -> Unit
) : () -> Unit {
  override operator fun invoke() {
    // Inside it, the modal is discarded, callback runs, then the launcher opens the picker for
    // images.
    scope.launch {
      ProfileViewKt_ProfileView_7_1_3_1_1_1_2_1(controller, launcher, callback)()
    }
  }
}
