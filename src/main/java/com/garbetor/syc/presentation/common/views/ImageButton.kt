/*
 * Wraps a drawable Icon in a padded, clickable Box. Unlike the round buttons, it has no clip or
 * background, so the press ripple is unbounded and can spread past the icon.
 */
package com.garbetor.syc.presentation.common.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A button showing the drawable resId at size, tinted with tint (the drawable's own colours when
 * Unspecified), inside padding; a press shows an unbounded ripple around the icon.
 */
@Composable
fun ImageButton(
    @DrawableRes resId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    size: Dp = 24.dp,
    padding: PaddingValues = PaddingValues(0.dp),
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // The interaction source is remembered, so the same one is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // padding is applied before clickable, so the padded area does not respond to taps. The ripple
    // radius equals size, so a 24.dp icon gets a ripple reaching 12.dp beyond its edges.
    Box(
        modifier = modifier
            .padding(padding)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = size),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The Box has no size of its own, so the icon's size sets the size of the tap target.
        Icon(
            painter = painterResource(resId),
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.size(size),
        )
    }
}
