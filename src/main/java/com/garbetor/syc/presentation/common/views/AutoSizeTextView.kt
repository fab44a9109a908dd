/*
 * Picks the largest font size, from a descending list, at which a string fits within the available
 * box, then draws the text centred. Each candidate is measured with a TextMeasurer against the
 * box's own constraints. Measurement runs on every composition; isAutoSize only decides whether
 * Text gets the fitted style or the caller's style.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.InternalFoundationTextApi
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.garbetor.syc.utils.selectIf
import kotlin.math.min

@OptIn(InternalFoundationTextApi::class)
@Composable
fun AutoSizeText(
    isAutoSize: Boolean,
    value: String,
    modifier: Modifier = Modifier,
    sizes: List<TextUnit> = listOf(),
    minSize: TextUnit? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Dp values are reused as sp: with maxWidth 300dp and maxHeight 40dp the start size is
        // 40.sp, and an unbounded height is infinite, leaving the width as the start size.
        val defaultFontSize = min(maxWidth.value, maxHeight.value).sp
        var fittedFontSize = defaultFontSize
        if (minSize != null) {
            // Caps the start size: with a 40.sp start and minSize 24.sp, the start becomes 24.sp.
            fittedFontSize = min(defaultFontSize.value, minSize.value).sp
        }
        var fittedStyle = LocalTextStyle.current.merge(style).copy(fontSize = fittedFontSize)
        // Without explicit sizes, the list steps down by 1sp from the start size: 24.sp gives 24,
        // 23 and so on down to 1 sp, and a fractional 24.5 gives 24.5 down to 1.5.
        val listSize = sizes.ifEmpty {
            (0 until fittedFontSize.value.toInt()).map {
                (fittedFontSize.value - it).sp
            }
        }
        // Step down through the sizes until the text no longer overflows
        var index = 0
        fittedStyle = fittedStyle.copy(fontSize = listSize.firstOrNull() ?: fittedFontSize)
        val textMeasurer = rememberTextMeasurer()
        while (true) {
            val isOverflow = textMeasurer.measure(
                text = buildAnnotatedString { append(value) },
                style = fittedStyle,
                maxLines = maxLines,
                softWrap = true,
                overflow = TextOverflow.Clip,
                density = LocalDensity.current,
                fontFamilyResolver = LocalFontFamilyResolver.current,
                placeholders = emptyList(),
                constraints = constraints, layoutDirection = LocalLayoutDirection.current,
            ).hasVisualOverflow
            // Stops at the first size that fits, or after the last entry; in that case the
            // smallest size is kept even though the text still overflows.
            if (!isOverflow || listSize.size <= ++index) {
                break
            }
            fittedStyle = fittedStyle.copy(fontSize = listSize[index])
        }

        Text(
            text = value,
            textAlign = TextAlign.Center,
            style = selectIf(isAutoSize, fittedStyle, style),
            maxLines = maxLines,
        )
    }
}
