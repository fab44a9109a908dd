/*
 * Shows a bottom sheet for picking a playback speed of 0.5, normal (1.0), 1.5 or 2. A header puts
 * a back button at the top start over a centered bold title, followed by a divider and one menu
 * row per speed. The row equal to the current speed shows a done icon, and tapping it again does
 * nothing. Any other row passes its value to onChange, leaving the caller to supply the new speed.
 * onClose goes to the sheet and onBack to the header button.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.modal.BottomSheet

import androidx.compose.ui.text.font.FontWeight

/**
 * speed defaults to 1.0, so a caller that omits it sees the normal row checked.
 */
@Composable
fun PlaybackSpeedMenu(
    onClose: () -> Unit,
    onBack: () -> Unit,
    speed: Float = 1.0f,
    onChange: (Float) -> Unit,
) {
    BottomSheet(
        onClose = onClose,
        contentBuilder = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                IconButton(
                    onClick = onBack
                ) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null
                    )
                }

                // Both children share the Box, so the full-width centered title stays centered
                // across the sheet while the button sits over its start.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(fontWeight = FontWeight.Bold),
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.playback_speed)
                )

            }

            Divider()

            MoreMenuItem(
                text = "0.5",
                onClick = remember(
                    speed,
                    onChange
                ) {
                    {
                        // Keying remember on speed and onChange rebuilds this handler when either
                        // changes, so the check never compares against a stale speed. Matching
                        // uses exact float equality, so a speed such as 1.25 checks no row.
                        if(speed != .5f)
                            onChange(.5f)
                    }
                },
                iconRes = if(.5f == speed) R.drawable.ic_done else null,
                horizontalPadding = 16.dp
            )
            MoreMenuItem(
                text = stringResource(id = R.string.playback_speed_normal),
                onClick = remember(
                    speed,
                    onChange
                ) {
                    {
                        // This row compares against 1.0, the same value as the default parameter.
                        if(speed != 1.0f)
                            onChange(1.0f)
                    }
                },
                iconRes = if(1.0f == speed) R.drawable.ic_done else null,
                horizontalPadding = 16.dp
            )
            MoreMenuItem(
                text = "1.5",
                onClick = remember(
                    speed,
                    onChange
                ) {
                    {
                        // As with the other rows, this skips onChange when 1.5 is already
                        // selected.
                        if(speed != 1.5f)
                            onChange(1.5f)
                    }
                },
                iconRes = if(1.5f == speed) R.drawable.ic_done else null,
                horizontalPadding = 16.dp
            )
            MoreMenuItem(
                text = "2",
                onClick = remember(
                    speed,
                    onChange
                ) {
                    {
                        // Selecting 2 calls onChange only if the current speed differs from it.
                        if(speed != 2f)
                            onChange(2f)
                    }
                },
                iconRes = if(2f == speed) R.drawable.ic_done else null,
                horizontalPadding = 16.dp
            )

        }
    )
}
