/*
 * Provides a lazy-list item body used purely for vertical spacing.
 */
package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each use adds one 18.dp empty row between its neighbouring list items.
 */
val SpacerItem4: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(18.dp))
}
