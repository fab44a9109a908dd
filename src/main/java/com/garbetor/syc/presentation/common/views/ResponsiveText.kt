package com.garbetor.syc.presentation.common.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.garbetor.syc.presentation.common.theme.LocalSYFonts as LocalFont

/**
 * Shrinks the font by 10% per layout pass until the last allowed line is no longer ellipsized,
 * e.g. 16sp, then 14.4sp, then 12.96sp. The shrunk size survives recomposition and is not reset
 * when text or fontSize change.
 */
@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 16.sp,
    textAlign: TextAlign = TextAlign.Left,
    lineHeight: TextUnit = 20.sp,
    maxLines: Int = 1,
    color: Color = Color.Unspecified,
    letterSpacing: TextUnit = 0.1.em,
    fontFamily: FontFamily = LocalFont.current.name
) {
    // Start with the desired font size
    val textSize = remember { mutableStateOf(fontSize) }

    // Shrink the font whenever the laid out text gets cut off
    val onLayout = remember(textSize) {
        { textLayoutResult: TextLayoutResult ->
            // Check if the text does not fit in the available space
            if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                // Reduce the font size by 10% if the text does not fit
                textSize.value = textSize.value * 0.9f
            }
        }
    }
    // Overflow must stay Ellipsis, because the shrink check relies on isLineEllipsized. Each
    // shrink triggers another layout, while lineHeight stays fixed.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize.value,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = onLayout
    )
}
