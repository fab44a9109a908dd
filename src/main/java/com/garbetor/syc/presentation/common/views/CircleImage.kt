package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The image at imageUrl cropped to a circle of size dp with a borderWidth border of borderColor,
 * on a light grey circle while it loads or when the URL is blank.
 */
@Composable
fun circleImage(
    imageUrl: String,
    size: Int,
    borderColor: Color = Color.Transparent,
    modifier: Modifier = Modifier,
    borderWidth: Dp = 1.dp,
    contentDescription: String? = null,
) {
    AsyncImage(
        model = imageUrl.ifBlank { null },
        contentDescription = contentDescription,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(Color(0xFFEEEEEE), CircleShape)
            .border(borderWidth, borderColor, CircleShape),
    )
}
