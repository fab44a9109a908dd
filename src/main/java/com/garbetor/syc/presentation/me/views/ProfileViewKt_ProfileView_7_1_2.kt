/*
 * A no-argument callback that force-clears the held FocusManager's focus on every invocation.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.ui.focus.FocusManager

internal class ProfileViewKt_ProfileView_7_1_2 (
  private val focusManager: FocusManager
) : () -> Unit {
  override operator fun invoke() {
    focusManager.clearFocus(force = true)
  }
}
