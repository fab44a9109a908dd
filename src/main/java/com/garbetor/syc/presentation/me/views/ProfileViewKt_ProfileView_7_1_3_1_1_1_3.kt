/*
 * The close handler for the upload modal: each invocation launches a coroutine in the given scope
 * that only discards the modal.
 */
package com.garbetor.syc.presentation.me.views

import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_3 (
  private val scope: CoroutineScope,
  private val controller: ModalViewController
) : () -> Unit {
  override operator fun invoke() {
    scope.launch {
      ProfileViewKt_ProfileView_7_1_3_1_1_1_3_1(controller)()
    }
  }
}
