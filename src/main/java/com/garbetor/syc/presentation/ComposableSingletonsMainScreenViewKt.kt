/*
 * Holds two composable lambdas in one object, each drawing only a LoadingBackdrop.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.common.views.LoadingBackdrop

internal object ComposableSingletonsMainScreenViewKt {
  /**
   * Both fields are mutable, so reassigning one changes what later readers draw.
   */
  @JvmField
  var `lambda-1`: @Composable () -> Unit = {
    LoadingBackdrop()
  }

  @JvmField
  var `lambda-2`: @Composable () -> Unit = {
    LoadingBackdrop()
  }
}
