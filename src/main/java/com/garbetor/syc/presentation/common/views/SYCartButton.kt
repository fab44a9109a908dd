/*
 * Draws a small bordered cart chip that switches between an outline cart icon with a price label
 * and a filled cart icon with no label. The border, icon tint and price text share one animated
 * color, so a change in checked fades all of them together. A tap anywhere in the outer row
 * reports the current checked value to the caller. The caller owns the state and must pass a new
 * value back before the chip changes.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

import shapes.AppShapes

@Composable
fun SYCCartButtonAlt(price: Float, checked: Boolean, onClick: (Boolean) -> Unit) {

    // Target color for the chip: primary while unchecked, gray once checked.
    val c = if (!checked) {
        LocalSYColors.current.primary
    } else {
        LocalSYColors.current.gray
    }

    // Animates from the previous target color to the new one rather than jumping, and this single
    // value drives the border, tint and text.
    val chipColor by animateColorAsState(c)


    Surface(
        modifier = Modifier
            .height(28.dp),
        shape = AppShapes.button,
        color = MaterialTheme.colors.background,
        border = BorderStroke(1.dp, chipColor)
    ) {
        // A fresh interaction source with a null indication makes the row clickable without any
        // ripple or press highlight.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // Passes the current value, not its negation; for example, tapping an
                    // unchecked chip delivers false, and the caller decides the new state.
                    onClick(checked)
                }
                .animateContentSize { _, _ -> }
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fades between the filled and outline icons whenever checked flips.
                Crossfade(targetState = checked) {
                    if (it) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_cart_fill_gray),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(chipColor, BlendMode.SrcIn),
                            modifier = Modifier.size(20.dp)
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.icon_cart),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(chipColor, BlendMode.SrcIn),
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
                // The price label appears only while unchecked, so checking the chip shrinks it to
                // the icon alone.
                if (!checked) {
                    // The Float is concatenated as-is, so 9.5f shows as "$9.5 USD", with no fixed
                    // number of decimals.
                    Text(
                        text = "$" + price + " " + "USD",
                        modifier = Modifier
                            .padding(start = 4.dp),
                        color = chipColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = LocalSYFonts.current.body
                    )
                }
            }

        }
    }
}
