/*
 * Lays out the body of the playback error dialog as one centered column: a bold title, a smaller
 * message, then a full-width close button. Both texts come from string resources and the button
 * color from the theme's primary, so only onDismiss varies between callers. It draws no dialog
 * window itself.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.roundedTextButton

/**
 * Dialog content shown when playback fails; its close button calls [onDismiss].
 */
@Composable
fun PlaybackErrorDialog(onDismiss: () -> Unit) {
    // The 24 dp padding keeps the texts and the button off the edges of whatever container hosts
    // this column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.msg_error),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.error_loading_data),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // White text on the theme's primary color; a tap only calls onDismiss, so what closing
        // does is up to the caller.
        roundedTextButton(
            text = stringResource(R.string.close),
            modifier = Modifier.fillMaxWidth(),
            textColor = Color.White,
            backgroundColor = LocalSYColors.current.primary,
            onClick = onDismiss,
        )
    }
}
