/*
 * Draws a pill badge: the background call takes the shape itself, so no separate clip is needed,
 * and the padding after it keeps the label 8dp in from the sides and 4dp from top and bottom
 * inside the yellow.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R

/**
 * Yellow rounded "Premium" badge shown inline after the title of a paid video.
 */
@Composable
fun PremiumMark() {
    Box(
        modifier = Modifier
            .background(Color(0xFFF8E16C), RoundedCornerShape(20.dp))
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
    ) {
        // Label text from resources at 14sp.
        Text(
            text = stringResource(R.string.video_premium_mark),
            style = TextStyle(fontSize = 14.sp),
        )
    }
}
