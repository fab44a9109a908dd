/*
 * Shows text cut to a line limit. When the cut text overflows, it lays a gradient and a "read
 * more" label over the bottom end. The caller owns the expanded state: the flag comes in as a
 * parameter and changes only when the caller responds to onExpand. While expanded, a tappable
 * "read less" span is added inline after the text. The overflow check is measured during layout,
 * and the composition after that layout uses it to decide whether to show the overlay.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTypography

/**
 * Passes every argument through to ExpandableTextImpl. fontFamily is not exposed, so Impl's
 * typography default always applies, and placeholderColor defaults to white here.
 */
@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    maxLines: Int = 5,
    fontSize: TextUnit,
    onCollapse: (() -> Unit)? = null,
    onExpand: (Boolean) -> Unit,
    placeholderColor: Color = Color.White,
    textColor: Color = Color.Black,
    showPlaceholder: Boolean = false
) {
    // The first six arguments are positional and must follow Impl's parameter order. expanded and
    // showPlaceholder are both Boolean, so swapping them in Impl would still compile and silently
    // mix them up.
    ExpandableTextImpl(
        text,
        modifier,
        expanded,
        maxLines,
        showPlaceholder,
        placeholderColor,
        textColor = textColor,
        fontSize = fontSize,
        onExpand = onExpand,
        onCollapse = onCollapse
    )
}

/**
 * a composable for expandable text with "read less" in line
 *
 * @param modifier modifier
 * @param expanded the state of expand or not
 * @param text text to display
 * @param maxLines max lines to show
 * @param onCollapse a lambda to be called when the text is clicked outside the collapse button
 * @param onExpand a lambda to be called when expand/collapse button clicked. parameter is `expanded`
 * @param fontSize size of the text
 */
@Composable
fun ExpandableTextImpl(
    text: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    maxLines: Int = 5,
    showPlaceholder: Boolean = false,
    placeholderColor: Color = Color(0xFF606060),
    fontFamily: FontFamily? = LocalSYTypography.current.fontFamily,
    textColor: Color = Color.Black,
    fontSize: TextUnit,
    onExpand: (Boolean) -> Unit,
    onCollapse: (() -> Unit)? = null,
) {
    // Starts as false, so the first frame never shows "read more". The layout callback updates it,
    // which triggers a recomposition, and remember keeps the value across recompositions.
    var hasOverflow by remember { mutableStateOf(false) }
    // The white background comes before the caller's modifier, so it also covers any padding the
    // caller adds.
    Box(Modifier.background(Color.White).then(modifier)) {
        // The string is rebuilt on every recomposition, and its annotation is read back in onClick
        // below.
        val annotatedString = buildAnnotatedString {
            append(text)
            if (expanded) {
                // This annotation is never popped, because the pop below only removes the style.
                // Its range therefore runs to the end of the string, which is the appended label.
                pushStringAnnotation(TEXT_READ_LESS_BUTTON_TAG, "  " + stringResource(R.string.read_less))
                pushStyle(SpanStyle(MaterialTheme.colors.primary, fontSize = fontSize, fontWeight = FontWeight.Normal))
                // The two leading spaces fall inside the annotated range, so tapping them also
                // counts as "read less".
                append("  " + stringResource(R.string.read_less))
                pop()
            }
        }
        // When collapsed, maxLines limits the layout and didOverflowHeight reports whether the
        // text was cut. When expanded, the line limit is lifted.
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .background(placeholderColor)
                .placeholder(showPlaceholder, highlight = PlaceholderHighlight.shimmer()),
            style = TextStyle(color = textColor, fontSize = fontSize, fontFamily = fontFamily),
            maxLines = if (expanded) Int.MAX_VALUE else maxLines,
            onTextLayout = {
                hasOverflow = it.didOverflowHeight
            },
            onClick = {
                if (annotatedString.getStringAnnotations(
                        TEXT_READ_LESS_BUTTON_TAG,
                        it,
                        it
                    )
                        .isNotEmpty()
                ) {
                    // The tap offset is a character index. With a 10-character text, the label
                    // starts at offset 10, so a tap at offset 12 finds the tag and collapses the
                    // text, while a tap at offset 3 falls to the else branch.
                    onExpand(false)
                } else {
                    // This runs for any tap outside the label, including taps while the text is
                    // already collapsed. If onCollapse is null, the tap does nothing.
                    onCollapse?.invoke()
                }
            }
        )
        // row containing both the gradient and the actual read more button
        if (hasOverflow && !expanded && !showPlaceholder) {
            // The row is anchored to the bottom end of the Box, so it sits over the end of the
            // last visible line. The gradient spacer is exactly one fontSize tall.
            Row(
                modifier = Modifier.align(Alignment.BottomEnd),
                verticalAlignment = Alignment.Bottom
            ) {
                // gradient background
                Spacer(
                    modifier = Modifier
                        .width(48.dp)
                        .height(with(LocalDensity.current) { fontSize.toDp() })
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    placeholderColor
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(Float.POSITIVE_INFINITY, 0f) // Ensure the gradient extends to the right
                            )
                        )
                )

                // real button text
                Text(
                    text = stringResource(R.string.read_more),
                    modifier = Modifier
                        .background(placeholderColor)
                        .padding(start = 4.dp)
                        .clickable(interactionSource = remember {
                            // A remembered interaction source combined with indication = null
                            // shows no ripple on tap.
                            MutableInteractionSource()
                        }, indication = null) {
                            // The row only appears while expanded is false, so this call always
                            // passes true.
                            onExpand(!expanded)
                        },
                    color = MaterialTheme.colors.primary,
                    style = TextStyle(fontSize = fontSize, fontWeight = FontWeight.Normal)
                )
            }
        }
    }
}

/**
 * The builder and the click lookup both use this tag, so they must stay in sync.
 */
private const val TEXT_READ_LESS_BUTTON_TAG = "read_less_button"
