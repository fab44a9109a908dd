package com.garbetor.syc.presentation.me.views

import b9.c_2

internal class ProfileViewKt_ProfileView_7_1_3_1_1_1_1_1_1 (
  private val callback: c_2
) {
  /**
   * Suspend wrapper so callback.a() can run inside the runBlocking block.
   */
  public suspend operator fun invoke() {
    callback.a()
  }
}
