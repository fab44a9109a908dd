/*
 * Draws a given number of placeholder rows with the shared Shimmer, 16 dp apart. Each row has a
 * short box, a wide bar and a right-aligned short bar, all the same height.
 */
package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.views.Shimmer

/**
 * Placeholder for an album's track list while it loads: rows of a number box, a title bar and a
 * duration bar, drawn with the common Shimmer.
 */
@Composable
fun TrackListShimmer(rows: Int = 8) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A zero or negative rows count draws no rows, which leaves only the padded, empty column.
        repeat(rows) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Shimmer(width = 20f, height = 16f, radius = 2f)
                Spacer(modifier = Modifier.width(16.dp))
                Shimmer(width = 180f, height = 16f, radius = 2f)
                // The weighted spacer takes all the width that is left over, so the last bar
                // always sits at the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Shimmer(width = 36f, height = 16f, radius = 2f)
            }
        }
    }
}
