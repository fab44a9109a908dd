/*
 * Draws the 40 dp pause image inside the transparent round PlaybackButton and forwards taps to
 * onPause.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

@Composable
internal fun PauseButton(
    onPause: () -> Unit
) {
    // No modifier is passed, so placement comes from the parent layout; no tint is applied, so the
    // drawable keeps its own colors.
    PlaybackButton(
        onClick = { onPause() }
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_pause),
            contentDescription = "Pause",
            modifier = Modifier.size(40.dp)
        )
    }
}
