/*
 * Provides a small composable lambda that draws a 20.dp outlined shuffle icon followed by a 6.dp
 * horizontal gap.
 */
package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Shuffle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The icon and the Spacer are emitted as siblings into the caller's layout, so the 6.dp width
 * separates the icon from the next element only when the caller is a Row.
 */
val ShuffleIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Shuffle,
        contentDescription = "Shuffle",
        modifier = Modifier.size(20.dp),
        tint = Color(0xFF3D3D3D)
    )
    Spacer(modifier = Modifier.width(6.dp))
}
