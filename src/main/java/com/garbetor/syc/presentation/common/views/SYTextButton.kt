/*
 * Draws a filled button as a Surface of fixed height in the app's button shape, holding a
 * clickable Row with an optional icon and one line of text. A single contentColor, chosen from the
 * disabled flag, drives the Surface's content colour, the icon tint and the text. The Surface
 * background and border also switch to the theme's disabled colours.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.utils.customClickable
import shapes.AppShapes

/**
 * A filled text button in the app's pill shape, with an optional icon (or any leading content)
 * before the text. A disabled button shows the disabled colours and takes no clicks.
 */
@Composable
fun SYTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    height: Dp = 35.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    textColor: Color = LocalSYColors.current.primary,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color? = null,
    disabled: Boolean = false,
) {
    // Computing the colour once keeps the icon, the text and the Surface's content colour in step
    // when disabled flips.
    val contentColor = if (disabled) LocalSYColors.current.disabledText else textColor
    // The caller's modifier comes before height(height), so a size the caller sets takes
    // precedence over the height parameter. A border is drawn only when borderColor is non-null;
    // disabling a button changes the border's colour but never adds a border.
    Surface(
        modifier = modifier.height(height),
        shape = AppShapes.button,
        color = if (disabled) LocalSYColors.current.disabledBackground else backgroundColor,
        contentColor = contentColor,
        border = borderColor?.let { BorderStroke(1.dp, if (disabled) LocalSYColors.current.disabled else it) },
    ) {
        // customClickable receives enabled = !disabled. Padding comes after it, so the padded area
        // is tappable too.
        Row(
            modifier = Modifier
                .customClickable(showRipple = true, enabled = !disabled, onClick = onClick)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // icon takes precedence over leadingIcon: when both are given, leadingIcon is not
            // drawn. Only icon is tinted explicitly here, and it uses a fixed 18 dp size.
            if (icon != null) {
                Icon(icon, contentDescription = null, tint = contentColor, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(6.dp))
            } else if (leadingIcon != null) {
                leadingIcon()
                Spacer(Modifier.width(6.dp))
            }
            // maxLines is 1 and no overflow is set, so long text is cut at the button's edge.
            Text(
                text = text,
                color = contentColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = LocalSYTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
