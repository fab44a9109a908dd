/*
 * Draws a rounded subscribe toggle whose fill, border, text colour and uppercase label switch
 * between two looks based on checked. The button keeps no state of its own: a tap reports the
 * opposite of checked through onValueChange. The new look appears only when the caller passes the
 * updated value back in. Colour changes animate, and the label row animates its size when the text
 * changes.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import shapes.AppShapes

@Composable
fun SYCSubscribeButton(
    checked: Boolean,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    height: Dp = 36.dp,
    onValueChange: (Boolean) -> Unit
) {
    // Unchecked fills with the primary colour and white text. Checked turns transparent, leaving
    // only the highlight border and highlight text. Both colours animate instead of jumping.
    val background by animateColorAsState(
        if (checked) Color.Transparent else LocalSYColors.current.primary
    )
    val contentColor by animateColorAsState(
        if (checked) LocalSYColors.current.highlight else Color.White
    )

    // height is applied before the caller's modifier, so a height set in modifier cannot override
    // it, while other modifiers from the caller still apply.
    Surface(
        modifier = Modifier
            .height(height)
            .then(modifier),
        shape = AppShapes.rounded,
        color = background,
        border = BorderStroke(
            1.dp,
            if (checked) LocalSYColors.current.highlight else LocalSYColors.current.primary
        ),
    ) {
        Row(
            modifier = Modifier.clickable {
                // Example: with checked = false a tap calls onValueChange(true), and nothing
                // changes on screen until the caller recomposes with checked = true.
                onValueChange(!checked)
            }
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .animateContentSize(finishedListener = { _, _ -> }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both strings are uppercased here, so the resources can keep normal case.
                val text = if (checked) {
                    stringResource(R.string.video_detail_subscribed).uppercase()
                } else {
                    stringResource(R.string.video_detail_subscribe).uppercase()
                }

                // Alignment is set only when checked; unchecked passes null and keeps the default,
                // while the Row's centred arrangement positions the text either way.
                Text(
                    text = text,
                    color = contentColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = LocalSYFonts.current.primary,
                    letterSpacing = 1.sp,
                    textAlign = if (checked) TextAlign.Center else null,
                )
            }
        }
    }

}
