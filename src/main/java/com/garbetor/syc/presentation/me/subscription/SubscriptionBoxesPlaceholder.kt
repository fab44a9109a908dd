package com.garbetor.syc.presentation.me.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.views.Shimmer

/**
 * Stands for the plan boxes while their prices load: count shimmer blocks, one per box, 12dp
 * apart.
 */
@Composable
fun SubscriptionBoxesPlaceholder(count: Int) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        repeat(count) {
            Shimmer(width = 320f, height = 64f, radius = 8f)
        }
    }
}
