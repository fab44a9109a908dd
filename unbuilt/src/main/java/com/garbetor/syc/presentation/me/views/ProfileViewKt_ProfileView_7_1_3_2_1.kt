package com.garbetor.syc.presentation.me.views

import androidx.compose.ui.focus.FocusManager
import z0.i_2

internal class ProfileViewKt_ProfileView_7_1_3_2_1 (
  private val focusManager: FocusManager
) : Function1<i_2, Unit> {
  /**
   * The i_2 argument is ignored; every call clears focus with force.
   */
  override operator fun invoke(receiver: i_2) {
    focusManager.clearFocus(force = true)
  }
}
