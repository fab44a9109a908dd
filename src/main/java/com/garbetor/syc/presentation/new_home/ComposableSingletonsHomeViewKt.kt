/*
 * Provides two shared composable lambdas: a zero-size Box that takes up no layout space, and a 16
 * dp right-arrow image whose null content description marks it as decorative for accessibility
 * services.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

public object ComposableSingletonsHomeViewKt {
  public val emptyBox: @Composable () -> Unit = {
    Box(Modifier.size(0.dp))
  }

  public val rightArrowIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_right_arrow_with_rounded_border), null,
        Modifier.size(16.dp))
  }
}
