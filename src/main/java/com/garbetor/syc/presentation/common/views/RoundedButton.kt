/*
 * Draws a circular icon button as a single Box that is sized, clipped to a circle, filled and made
 * clickable, with the icon centred inside it.
 */
package com.garbetor.syc.presentation.common.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A round player button: the drawable icon at iconSize, tinted iconColor, on a translucent black
 * circle of size. A disabled button keeps its place and shows its icon at 40% opacity.
 */
@Composable
fun roundedButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconColor: Color = Color.White,
    iconSize: Dp = 24.dp,
    size: Dp = 40.dp,
    backgroundColor: Color = Color.Black.copy(alpha = 0.3f),
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // The clip comes before the clickable, so the ripple stays inside the circle. When enabled is
    // false, clickable ignores taps, but the Box keeps its size and background.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor, CircleShape)
            .clickable(
                interactionSource = null,
                indication = ripple(),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The disabled tint multiplies the colour's own alpha rather than replacing it. For
        // example, opaque white (alpha 1) becomes 0.4, and a colour already at alpha 0.5 becomes
        // 0.2.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            tint = if (enabled) iconColor else iconColor.copy(alpha = iconColor.alpha * 0.4f),
            modifier = Modifier.size(iconSize),
        )
    }
}
