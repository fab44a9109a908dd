/*
 * Draws a fixed-size rounded bar centred in a full-width strip: the outer Box supplies the width
 * and the vertical spacing, and the inner Box is the bar itself.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The grab handle at the top of a slide-up panel: a 36 x 4 dp grey bar, centred. */
@Composable
fun DragHandle(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFBDBDBD),
) {
    // fillMaxWidth is applied before padding, so the bar is centred across the whole width and the
    // strip is 20.dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 2.dp corner radius is half the 4.dp height, so both ends are fully round.
        Box(
            modifier = Modifier
                .size(width = 36.dp, height = 4.dp)
                .background(color, RoundedCornerShape(2.dp)),
        )
    }
}
