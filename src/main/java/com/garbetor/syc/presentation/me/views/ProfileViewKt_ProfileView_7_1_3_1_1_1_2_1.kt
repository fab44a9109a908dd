/*
 * Suspend step run by the upload handler's coroutine, which orders dismissal, the callback and the
 * content picker.
 */
package com.garbetor.syc.presentation.me.views

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.runBlocking

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_2_1 (
  private val controller: ModalViewController,
  private val launcher: ManagedActivityResultLauncher<String, Uri>,
  private val callback: () -> Unit
) {
  /**
   * Discards the modal and waits for callback() before the picker opens.
   */
  public suspend operator fun invoke() {
    controller.discard()
    // runBlocking holds the coroutine's thread until callback() returns.
    runBlocking {
      ProfileViewKt_ProfileView_7_1_3_1_1_1_2_1_1(callback)()
    }
    launcher.launch("image/*", null)
  }
}
