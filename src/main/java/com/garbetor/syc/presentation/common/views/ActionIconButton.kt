/*
 * Two public overloads turn either an ImageVector or a drawable resource id into a Painter and
 * pass every other argument unchanged to one private layout, so both forms look and behave the
 * same. The layout sizes, clips and fills a Box, makes it clickable with a ripple and the Button
 * role, and centres a tinted Icon in it.
 */
package com.garbetor.syc.presentation.common.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
 * An icon button of a panel's action row: imageVector at 60% of size, tinted with tint, on
 * backgroundColor in shape (a circle by default).
 */
@Composable
fun ActionIconButton(
    imageVector: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    tint: Color = LocalContentColor.current,
    size: Dp = 40.dp,
    shape: Shape = CircleShape,
    contentDescription: String? = null,
) {
    // Arguments are positional and follow ActionIconButtonLayout's parameter order, so a parameter
    // added there must be added here and in the drawable overload in the same place.
    ActionIconButtonLayout(
        rememberVectorPainter(imageVector), onClick, modifier, backgroundColor, tint, size, shape, contentDescription,
    )
}

/** The same button over the drawable iconRes. */
@Composable
fun ActionIconButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    tint: Color = LocalContentColor.current,
    size: Dp = 40.dp,
    shape: Shape = CircleShape,
    contentDescription: String? = null,
) {
    // painterResource loads the drawable by id at composition; apart from the painter, this call
    // is identical to the vector overload's.
    ActionIconButtonLayout(
        painterResource(iconRes), onClick, modifier, backgroundColor, tint, size, shape, contentDescription,
    )
}

/**
 * Shared body of both overloads; the painter is the only input that differs between them.
 */
@Composable
private fun ActionIconButtonLayout(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier,
    backgroundColor: Color,
    tint: Color,
    size: Dp,
    shape: Shape,
    contentDescription: String?,
) {
    // clip comes before background and clickable, so the ripple stays inside shape rather than
    // filling the square bounds; interactionSource = null lets clickable create its own
    // interaction source.
    Box(
        modifier = modifier
            .size(size)
            .clip(shape)
            .background(backgroundColor, shape)
            .clickable(
                interactionSource = null,
                indication = ripple(),
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is 60% of the box: at the default 40.dp it is 24.dp, leaving 8.dp on each side.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.size(size * 0.6f),
        )
    }
}
