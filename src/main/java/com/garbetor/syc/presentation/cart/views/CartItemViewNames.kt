package com.garbetor.syc.presentation.cart.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.VideoItem

/** A cart row as the quick-checkout modal calls it: [onRemove] removes this row's item. */
@Composable
fun CartItemView(
    item: VideoItem,
    onRemove: () -> Unit,
    onItemClick: (VideoItem) -> Unit,
    modifier: Modifier = Modifier,
) = CartItemView(
    modifier = modifier,
    videoItem = item,
    onRemoveItem = { onRemove() },
    onItemClick = onItemClick,
)
