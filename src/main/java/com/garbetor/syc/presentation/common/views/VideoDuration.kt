/*
 * Shows a video's formatted duration as white text on a small, rounded, semi-transparent chip in
 * the theme's primary colour.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.utils.ContentFormatter

import app.model.VideoItem

/**
 * The parameter named duration sets only the font size (default 14.sp); the label text comes from
 * post.duration passed through ContentFormatter.formatDurationLabel.
 */
@Composable
fun VideoDuration(post: VideoItem, duration: TextUnit = 14.sp) {
    // Background is applied before padding, so the 70% alpha primary fill and its 4.dp corners
    // also cover the 8.dp of horizontal padding on each side of the text.
    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.colors.primary.copy(alpha = .7f),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp)
    ) {
        // The font family is read from LocalSYTypography at composition time; TextAlign.End only
        // matters if the Box gives the Text more width than its content needs.
        Text(
            text = ContentFormatter.formatDurationLabel(post.duration),
            color = Color.White,
            fontSize = duration,
            fontFamily = LocalSYTypography.current.fontFamily,
            textAlign = TextAlign.End
        )
    }
}
