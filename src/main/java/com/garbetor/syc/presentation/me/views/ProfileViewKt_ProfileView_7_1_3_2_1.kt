package com.garbetor.syc.presentation.me.views

import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.text.KeyboardActionScope

internal class ProfileViewKt_ProfileView_7_1_3_2_1 (
  private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
  /**
   * The KeyboardActionScope argument is ignored; every call clears focus with force.
   */
  override operator fun invoke(receiver: KeyboardActionScope) {
    focusManager.clearFocus(force = true)
  }
}
