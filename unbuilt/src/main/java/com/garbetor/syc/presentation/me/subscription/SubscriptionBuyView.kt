package com.garbetor.syc.presentation.me.subscription

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview of one unselected, enabled, idle box with count 4, inset 16dp sideways and 22dp
 * vertically.
 */
val buyViewBoxPreview: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 22.dp),
        contentAlignment = Alignment.TopStart
    ) {
        SubscriptionBox(
            isSelected = false,
            count = 4,
            isHighlighted = false,
            horizontalPadding = 16.dp,
            isEnabled = true,
            isLoading = false,
        )
    }
}

/**
 * Only start padding is set, so unlike the box preview there is no right inset.
 */
val buyViewSpacerPreview: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 22.dp, bottom = 22.dp),
        contentAlignment = Alignment.TopStart
    ) {
        SubscriptionBoxesPlaceholder(4)
    }
}
