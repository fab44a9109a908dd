/*
 * Waits 300 ms, then animates the scroll state to the target offset as read after the delay,
 * truncated to Int.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ProfileViewKt_ProfileView_7_1_3_2_10_1 (
  private val scrollState: ScrollState,
  private val scrollTarget: MutableState<Float>
) {
  public suspend operator fun invoke() {
    delay(300L)
    // For example, a target of 412.9f scrolls to 412.
    scrollState.animateScrollTo(scrollTarget.value.toInt())
  }
}
