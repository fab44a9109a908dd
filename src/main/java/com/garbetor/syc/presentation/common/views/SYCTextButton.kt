/*
 * Two Compose text buttons that draw a rounded, outlined Surface, pick colors from the enabled and
 * selected flags, and show a circular progress indicator in place of the label while loading. In
 * each one the Surface holds a clickable, padded Box. Its content passes through AnimatedContent
 * keyed on loading and then a one-second Crossfade that chooses between the indicator and the
 * label. Taps still reach the clickable while loading but are dropped before onClick runs.
 * GJWTextButton adds leading and trailing slots, width limits, ripple control, a semantics
 * description and an AutoSizeText label, while SYCTextButton has a fixed 35dp height and a plain
 * Text label.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.utils.customClickable as clickableWithRipple
import shapes.AppShapes

/**
 * The theme-based color defaults are read from LocalSYColors when the button is composed, so a
 * caller that passes nothing gets the current theme's values.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun GJWTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    autoSize: Boolean = false,
    selected: Boolean = false,
    elevation: Dp = 0.dp,
    fontWeight: FontWeight = FontWeight.Medium,
    fontSize: TextUnit = 14.sp,
    loading: Boolean = false,
    animateLoading: Boolean = true,
    showBorderWhenSelected: Boolean = false,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    height: Dp = 35.dp,
    minWidth: Dp? = null,
    maxWidth: Dp? = null,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource? = null,
    showRipple: Boolean = true,
    horizontalPadding: Dp = 16.dp,
    progressColor: Color = Color.White,
    disabledTextColor: Color = LocalSYColors.current.disabledText,
    disabledColor: Color = LocalSYColors.current.disabledBackground,
    selectedColor: Color = LocalSYColors.current.accent,
    selectedTextColor: Color = LocalSYColors.current.onAccent,
    contentColor: Color = LocalSYColors.current.primary,
) {
    val backgroundColor = if (!enabled) disabledColor else if (selected) selectedColor else Color.Transparent
    val borderColor = if (!enabled) disabledColor else if (selected) selectedColor else contentColor
    // Unselected enabled text and border both use contentColor, which gives the outlined look.
    // Selected text switches to selectedTextColor to contrast with the filled background.
    val textColor = if (!enabled) disabledTextColor else if (selected) selectedTextColor else contentColor

    // Each width bound is added only when it is given. With both null the width comes from the
    // content plus horizontal padding.
    var surfaceModifier = Modifier.height(height)
    if (minWidth != null) {
        surfaceModifier = surfaceModifier.widthIn(min = minWidth)
    }
    if (maxWidth != null) {
        surfaceModifier = surfaceModifier.widthIn(max = maxWidth)
    }

    // With selected=true and showBorderWhenSelected=false the border is null, so only the fill
    // shows. Every other case draws a 1dp stroke in borderColor.
    Surface(
        modifier = surfaceModifier,
        shape = AppShapes.button,
        color = if (selected) backgroundColor else Color.Transparent,
        border = if (selected && !showBorderWhenSelected) null else BorderStroke(1.dp, borderColor),
        elevation = elevation,
    ) {
        var contentModifier = Modifier
            .clickableWithRipple(
                enabled = enabled,
                showRipple = showRipple,
                onClick = {
                    if (!loading) {
                        // This runs only when loading is false. A tap during loading may still
                        // show a ripple but does nothing.
                        onClick.invoke()
                    }
                },
            )
            .padding(horizontal = horizontalPadding)
        // The semantics node is added only when a description is given. Otherwise accessibility
        // services read the Text content.
        if (contentDescription != null) {
            contentModifier = contentModifier.semantics {
                this.contentDescription = contentDescription
            }
        }
        Box(
            modifier = contentModifier.then(modifier),
            contentAlignment = Alignment.Center,
        ) {
            // The content lambda ignores the state AnimatedContent passes in and reads the
            // captured loading flag, so the size and content transition runs whenever loading
            // flips.
            AnimatedContent(
                targetState = loading,
                contentAlignment = Alignment.Center,
            ) {
                Crossfade(
                    targetState = animateLoading && loading,
                    modifier = Modifier.align(Alignment.Center),
                    animationSpec = tween(durationMillis = 1000),
                ) { crossfadeLoading ->
                    // Without the animation the loader follows the loading flag directly
                    val isLoading = if (animateLoading) crossfadeLoading else loading
                    Box(contentAlignment = Alignment.Center) {
                        if (isLoading) {
                            // The indicator is 24dp, which fits inside the default 35dp height. It
                            // is tinted with progressColor, whose default is white.
                            Row {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = progressColor,
                                    strokeWidth = 3.dp,
                                )
                            }
                        } else {
                            // animateContentSize smooths size changes when the text or the slot
                            // contents change width.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .animateContentSize(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Both slots get this RowScope, so they can use Row modifiers. The
                                // layout order is leading content, text, then trailing content.
                                leadingContent?.invoke(this)
                                // fontSize is passed both as minSize and as the style's size, so
                                // both values always match here.
                                AutoSizeText(
                                    autoSize,
                                    text,
                                    minSize = fontSize,
                                    style = TextStyle(
                                        color = textColor,
                                        fontSize = fontSize,
                                        fontWeight = fontWeight,
                                        fontFamily = LocalSYTypography.current.fontFamily,
                                    ),
                                )
                                trailingContent?.invoke(this)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Unlike GJWTextButton, the height is fixed at 35dp. containerModifier goes on the Surface, and
 * modifier goes on the inner clickable Box after the padding.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun SYCTextButton(
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    selected: Boolean = false,
    disabledColor: Color = LocalSYColors.current.disabled,
    selectedColor: Color = Color.Transparent,
    textColor: Color = LocalSYColors.current.primary,
    borderColor: Color = LocalSYColors.current.primary,
    fontWeight: FontWeight = FontWeight.Normal,
    loading: Boolean = false,
    fontSize: TextUnit = 14.sp,
) {
    // selectedColor defaults to transparent, so a selected enabled button has no fill unless the
    // caller passes a color.
    val backgroundColor = if (!enabled) disabledColor else if (selected) selectedColor else Color.Transparent
    // This border is drawn in every state. Selection only changes its color.
    val strokeColor = if (!enabled) disabledColor else if (selected) selectedColor else borderColor

    Surface(
        modifier = Modifier
            .height(35.dp)
            .then(containerModifier),
        shape = AppShapes.button,
        color = if (selected) backgroundColor else Color.Transparent,
        border = BorderStroke(1.dp, strokeColor),
    ) {
        // A plain clickable is used here, with no ripple option and no shared interaction source.
        Box(
            modifier = Modifier
                .clickable(
                    enabled = enabled,
                    onClick = {
                        if (!loading) {
                            // Taps made while loading are swallowed here, just as in
                            // GJWTextButton.
                            onClick.invoke()
                        }
                    },
                )
                .padding(horizontal = 16.dp)
                .then(modifier),
            contentAlignment = Alignment.Center,
        ) {
            AnimatedContent(
                targetState = loading,
                contentAlignment = Alignment.Center,
            ) {
                // The Crossfade is keyed directly on loading, so this button always animates
                // between the indicator and the label.
                Crossfade(
                    targetState = loading,
                    modifier = Modifier.align(Alignment.Center),
                    animationSpec = tween(durationMillis = 1000),
                ) { isLoading ->
                    Box {
                        if (isLoading) {
                            // The indicator takes textColor, so it matches the label it replaces.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.Center),
                                color = textColor,
                                strokeWidth = 3.dp,
                            )
                        } else {
                            // Alignment and TextAlign.Center keep single-line and wrapped labels
                            // centered within the Box.
                            Text(
                                text = text,
                                modifier = Modifier.align(Alignment.Center),
                                color = textColor,
                                fontSize = fontSize,
                                fontWeight = fontWeight,
                                fontFamily = LocalSYTypography.current.fontFamily,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}
