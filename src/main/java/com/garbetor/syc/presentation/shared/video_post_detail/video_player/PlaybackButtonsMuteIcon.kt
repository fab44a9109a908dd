/*
 * Supplies the round, fully transparent button shell that the other player controls place their
 * icon or image in, so only the supplied content is visible and taps go to onClick.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun PlaybackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // All four colors are transparent, which also makes the content color Button provides
    // transparent, so Icon content must pass its own tint; zero padding removes Button's default
    // insets around the content.
    Button(
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = Color.Transparent
        ),
        onClick = {
            onClick()
        },
        contentPadding = PaddingValues(0.dp),
        content = { content() }
    )
}
