/*
 * Holds two reusable composable lambdas for the list: an empty slot that draws nothing, and an 8
 * dp vertical gap placed between list items.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public object ComposableSingletonsAllVideosViewKt {
  public val emptyContent: @Composable () -> Unit = {}

  public val itemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
  }
}
