/*
 * Suspend wrapper that only forwards to the held no-argument callback.
 */
package com.garbetor.syc.presentation.me.views


internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_2_1_1 (
  private val callback: () -> Unit
) {
  public suspend operator fun invoke() {
    callback()
  }
}
