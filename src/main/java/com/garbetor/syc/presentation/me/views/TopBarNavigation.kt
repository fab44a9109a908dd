/*
 * Lays out a bar with three caller-supplied slots: left pinned to the start edge, center in the
 * middle, right at the end, all vertically centered. The slots share one Box instead of sitting in
 * sequence, so the center slot stays centered however wide the side slots are, but wide content
 * can overlap.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TopBar(
    left: @Composable () -> Unit,  // Slot for the left side
    center: @Composable () -> Unit,  // Slot for the center
    right: @Composable () -> Unit,  // Slot for the right side
) {
    // Padding comes before height, so the 48dp content area sits above a 12dp gap, making the bar
    // 60dp tall in total.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .height(48.dp),
    ) {
        // Each slot gets its own Row, so several children passed to one slot line up horizontally.
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            left()
        }
        Row(
            modifier = Modifier.align(Alignment.Center),
        ) {
            center()
        }
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            right()
        }
    }

}
