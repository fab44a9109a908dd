/*
 * Supplies two lazy-list item lambdas: an 8 dp vertical spacer, and an item that shows
 * GJWBannerView and then leaves a 16 dp gap below it.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.home.views.GJWBannerView

public object ComposableSingletonsRecommendedVideosViewKt {
  public val itemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
  }

  public val bannerItem: @Composable LazyItemScope.() -> Unit = {
    GJWBannerView()
    Spacer(Modifier.height(16.dp))
  }
}
