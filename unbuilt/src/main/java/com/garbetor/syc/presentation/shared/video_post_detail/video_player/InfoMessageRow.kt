/*
 * Shows a centered white text message that fades and scales in when visible becomes true, and
 * fades and shrinks out when it becomes false.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
internal fun InfoMessage(
    modifier: Modifier = Modifier,
    visible: Boolean,
    message: String
) {
    // The caller's modifier is applied to AnimatedVisibility, so its position and size constraints
    // hold while the message animates; once the exit animation finishes with visible false,
    // nothing is laid out.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + shrinkOut()
    ) {
        // The row fills the width it is given and centers the text on both axes, so a short
        // message sits in the middle rather than at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = message,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
