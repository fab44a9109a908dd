package com.garbetor.syc.presentation.common.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A round icon button: the drawable icon at iconSize, centred in a size x size target clipped to
 * shape (a circle) with a ripple inside it. iconRes and id are other names of icon, color and
 * iconTint other names of tint; the drawable keeps its own colours while tint is Unspecified.
 */
@Composable
fun circleIconButton(
    @DrawableRes icon: Int = 0,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    size: Dp = 40.dp,
    iconSize: Dp = 24.dp,
    shape: Shape = CircleShape,
    clip: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    enabled: Boolean = true,
    contentDescription: String? = null,
    @DrawableRes iconRes: Int = icon,
    @DrawableRes id: Int = iconRes,
    color: Color = tint,
    iconTint: Color = color,
) {
    CircleIconButtonLayout(
        painter = painterResource(id),
        onClick = onClick,
        modifier = modifier,
        tint = iconTint,
        size = size,
        iconSize = iconSize,
        shape = shape,
        clip = clip,
        backgroundColor = backgroundColor,
        enabled = enabled,
        contentDescription = contentDescription,
    )
}

/**
 * A round icon button over the vector icon (imageVector is its other name), tinted with tint
 * (iconTint), by default the current content colour; otherwise as the drawable form.
 */
@Composable
fun circleIconButton(
    icon: ImageVector? = null,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    size: Dp = 40.dp,
    iconSize: Dp = 24.dp,
    shape: Shape = CircleShape,
    clip: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    enabled: Boolean = true,
    contentDescription: String? = null,
    imageVector: ImageVector? = icon,
    iconTint: Color = tint,
) {
    val vector = requireNotNull(imageVector) { "circleIconButton needs icon or imageVector" }
    CircleIconButtonLayout(
        painter = rememberVectorPainter(vector),
        onClick = onClick,
        modifier = modifier,
        tint = iconTint,
        size = size,
        iconSize = iconSize,
        shape = shape,
        clip = clip,
        backgroundColor = backgroundColor,
        enabled = enabled,
        contentDescription = contentDescription,
    )
}

/**
 * The drawable form with the icon size in dp as a Float, padding outside the button and the
 * click handler named action.
 */
@Composable
fun circleIconButton(
    @DrawableRes icon: Int,
    iconSize: Float,
    padding: PaddingValues = PaddingValues(0.dp),
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    size: Dp = 40.dp,
    action: () -> Unit,
) {
    circleIconButton(
        icon = icon,
        onClick = action,
        modifier = modifier.padding(padding),
        tint = tint,
        size = size,
        iconSize = iconSize.dp,
    )
}

@Composable
private fun CircleIconButtonLayout(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier,
    tint: Color,
    size: Dp,
    iconSize: Dp,
    shape: Shape,
    clip: Boolean,
    backgroundColor: Color,
    enabled: Boolean,
    contentDescription: String?,
) {
    Box(
        modifier = modifier
            .size(size)
            .then(if (clip) Modifier.clip(shape) else Modifier)
            .background(backgroundColor, shape)
            .clickable(
                interactionSource = null,
                indication = ripple(bounded = clip, radius = size / 2),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.size(iconSize),
        )
    }
}
