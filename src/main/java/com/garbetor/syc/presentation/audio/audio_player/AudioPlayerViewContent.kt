/*
 * Renders a handle-style row: a full-width box with a short, thin grey bar with rounded corners
 * drawn at its centre.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Declared as an AnimatedVisibilityScope extension, so it can only be called from inside such a
 * scope, for example an AnimatedVisibility content block.
 */
@Composable
fun AnimatedVisibilityScope.AudioPlayerViewContent(){
    // The two padding calls stack, so the bottom inset is 6 + 14 = 20dp while the other sides stay
    // at 6dp.
    Box(Modifier
        .fillMaxWidth()
        .padding(6.dp)
        .padding(bottom = 14.dp)) {
        // Small rounded handle bar centred in the row
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(60.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(color = Color(0XFF525252))
        )
    }
}
