package com.garbetor.syc.presentation.me.views


internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_1_1_1 (
  private val callback: () -> Unit
) {
  /**
   * Suspend wrapper so callback() can run inside the runBlocking block.
   */
  public suspend operator fun invoke() {
    callback()
  }
}
