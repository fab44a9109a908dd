/*
 * Draws a short line of small, 60% transparent red text with a 4 dp top gap. It can only be called
 * inside an AnimatedVisibility scope, and animateContentSize smooths size changes when the text
 * changes.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun AnimatedVisibilityScope.NameTextContent(
    text: String,
) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 4.dp).animateContentSize(),
        color = Color.Red.copy(alpha = 0.6f),
        fontSize = 12.sp
    )
}
