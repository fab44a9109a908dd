package com.garbetor.syc.presentation.audio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.views.Shimmer

/**
 * One album cell while the audio page loads: a square cover block over a title and an artist
 * line, drawn with the common Shimmer.
 */
@Composable
fun AlbumPlaceholder() {
    Column(modifier = Modifier.padding(8.dp)) {
        Shimmer(width = 140f, height = 140f, radius = 6f)
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(width = 110f, height = 14f, radius = 2f)
        Spacer(modifier = Modifier.height(6.dp))
        Shimmer(width = 70f, height = 12f, radius = 2f)
    }
}
