/*
 * Draws an error banner: a tinted error icon beside a message, above a Retry button, on a
 * full-width colored column. It holds no state of its own, and a click on Retry calls the caller's
 * onRetry directly.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

/**
 * The default message is read through stringResource while composing, so it follows the current
 * locale and configuration.
 */
@Composable
fun ErrorView(
    backgroundColor: Color = Color.Yellow,
    contentColor: Color = Color.Red,
    message: String = stringResource(id = R.string.error_loading_data),
    onRetry: () -> Unit
) {
    // fillMaxWidth makes the background color span the whole width, even when the message is
    // short.
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The icon is the platform's built-in error drawable, tinted with contentColor so it
            // matches the message text.
            Image(
                painter = painterResource(id = android.R.drawable.stat_notify_error),
                contentDescription = "Error",
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(contentColor)
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = message,
                style = TextStyle(color = contentColor)
            )
        }

        // Each click calls onRetry. The light gray border stays the same whatever colors are
        // passed in.
        Button(
            onClick = onRetry,
            border = BorderStroke(1.dp, Color.LightGray)
        ) {
            // The label is a fixed literal and does not change with message or contentColor.
            Text("Retry")
        }
    }
}
