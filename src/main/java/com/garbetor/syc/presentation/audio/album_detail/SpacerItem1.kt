/*
 * Provides a lazy-list item body that only adds vertical space.
 */
package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * With only a height set, the Spacer draws nothing and pushes the next item 18.dp down.
 */
val SpacerItem1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(18.dp))
}
