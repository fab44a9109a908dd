/*
 * Draws a themed Compose icon button that crossfades between caller-supplied active and inactive
 * icons and can show an optional round text badge over the icon and an optional label beneath it.
 * The label color animates between the theme's active and inactive colors. The enabled flag only
 * decides whether badge and label text follow the system font scale.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

@Composable
fun SYCIconButton(
    modifier: Modifier = Modifier,
    text: String = "",
    iconActive: @Composable () -> Unit,
    iconInactive: @Composable () -> Unit,
    onClick: () -> Unit,
    active: Boolean,
    badge: String = "",
    enabled: Boolean = false,
    fontSize: TextUnit = 10.sp
) {
    val SycColors = LocalSYColors.current
    val SycFonts = LocalSYFonts.current
    // User's system text-size multiplier, for example 1.0 by default or 1.3 when enlarged.
    val fontScale = LocalConfiguration.current.fontScale
    // Only the label uses this color, animating whenever active flips; the icons handle their own
    // appearance.
    val color by animateColorAsState(
        targetValue = if (active) SycColors.activeColor else SycColors.inactiveColor
    )
    // enabled is not passed here, so the button stays clickable regardless of that flag.
    IconButton(
        onClick = { onClick() },
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {

                // Keyed on whether the badge has non-whitespace text, so a badge of spaces shows
                // nothing and fades out like an empty one. The offset lambda works in raw pixels
                // (20 right, 20 up), so the visual shift varies with screen density.
                Crossfade(
                    modifier = Modifier.offset { IntOffset(20, -20) }
                        .padding(10.dp)
                        .align(Alignment.Center),
                    targetState = badge.isNotBlank()
                ) { target ->
                    if (target) {
                        // Fixed 16dp circle with single-line text, so longer badges are cut off by
                        // the clip.
                        Column(
                            modifier = Modifier
                                .size(16.dp)
                                .clip(CircleShape)
                                .background(SycColors.accentColor),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // When enabled, the badge text follows the system font scale
                            Text(
                                text = badge,
                                color = Color.White,
                                fontSize = fontSize * (if (!enabled) 1f else fontScale),
                                fontFamily = SycFonts.regular,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                            )
                        }
                    }
                }

                // Placed after the badge in the same Box, so the icon draws on top wherever the
                // two overlap.
                Crossfade(
                    targetState = active
                ) {
                    if (it) {
                        iconActive()
                    } else {
                        iconInactive()
                    }
                }
            }

            // No label is laid out for blank text, leaving just the icon.
            if (text.isNotBlank()) {
                // With the default 10.sp and a font scale of 1.3, this gives 13.sp when enabled
                // and stays at 10.sp otherwise.
                Text(
                    text = text,
                    modifier = Modifier,
                    color = color,
                    fontSize = fontSize * (if (enabled) fontScale else 1f),
                    textAlign = TextAlign.Center)
            }
        }
    }
}
