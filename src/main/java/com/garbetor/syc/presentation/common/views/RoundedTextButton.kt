/*
 * Builds a pill-shaped button from a Surface that sizes, colours and borders it. Inside is a
 * clickable Row holding optional leading content, one line of text and optional trailing content.
 * The Surface's modifier chain applies fixed sizes before the minimum and maximum bounds, and the
 * Row places its spacers only next to content that exists.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A pill-shaped text button: text on backgroundColor (bgColor is its other name) with an optional
 * border, an optional icon before (leftIcon or leadingContent) and after (trailingIcon or
 * trailingContent) the text, iconSpacing apart (8 dp when null). width and height fix its size;
 * otherwise it is at least minWidth x minHeight. isHighlighted makes the text bold unless
 * fontWeight is given. A disabled button shows its text at 40% opacity and ignores taps.
 */
@Composable
fun roundedTextButton(
    text: String,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    textColor: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight? = null,
    backgroundColor: Color = Color.White,
    bgColor: Color = backgroundColor,
    border: BorderStroke? = null,
    elevation: Dp = 2.dp,
    width: Dp? = null,
    height: Dp? = null,
    minWidth: Dp = 64.dp,
    maxWidth: Dp = Dp.Unspecified,
    minHeight: Dp = 36.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    iconSpacing: Dp? = null,
    leftIcon: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = leftIcon,
    trailingIcon: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = trailingIcon,
    isHighlighted: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // A null iconSpacing falls back to 8 dp, so callers can pass null to mean the default.
    val spacing = iconSpacing ?: 8.dp
    // Fifty percent corners give fully round ends at any height; for example, a 36 dp tall button
    // gets an 18 dp radius.
    val shape = RoundedCornerShape(percent = 50)
    // The caller's modifier comes first, so its own size modifiers take precedence over width and
    // height. A fixed width is applied before widthIn, so it wins even below minWidth: width 40 dp
    // with minWidth 64 dp stays 40 dp. The colour comes from bgColor, whose default is
    // backgroundColor; if both are passed, bgColor wins.
    Surface(
        modifier = modifier
            .then(if (width != null) Modifier.width(width) else Modifier)
            .then(if (height != null) Modifier.height(height) else Modifier)
            .widthIn(min = minWidth, max = maxWidth)
            .heightIn(min = minHeight),
        shape = shape,
        color = bgColor,
        border = border,
        elevation = elevation,
    ) {
        // Clickable sits before padding, so the padded area also takes taps. The Surface clips to
        // the pill shape, which keeps the ripple inside it.
        Row(
            modifier = Modifier
                .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without leading content there is no spacer either, so the text has no stray gap
            // before it.
            if (leadingContent != null) {
                leadingContent()
                Spacer(Modifier.width(spacing))
            }
            // An explicit fontWeight wins; otherwise isHighlighted chooses Bold; otherwise null
            // leaves the style's weight. Only the text is dimmed when disabled, not the icons or
            // the background. Long text is cut to one line with an ellipsis once width or maxWidth
            // limits it.
            Text(
                text = text,
                modifier = textModifier,
                color = if (enabled) textColor else textColor.copy(alpha = textColor.alpha * 0.4f),
                fontSize = fontSize,
                fontWeight = fontWeight ?: if (isHighlighted) FontWeight.Bold else null,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The spacer goes before the trailing content, mirroring the leading side.
            if (trailingContent != null) {
                Spacer(Modifier.width(spacing))
                trailingContent()
            }
        }
    }
}
