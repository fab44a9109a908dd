/*
 * Lays out parsed rich text and a "more" label at the same maximum width, then works out where the
 * label should sit after the last line shown when the text is collapsed to a requested number of
 * lines. The right edge of that last line is measured with the text measurer, and the label's
 * first-line width comes from a separate Paragraph. All results are written into the shared
 * ReadMoreState in one block on the main dispatcher, after the measuring has finished.
 */
package com.garbetor.syc.presentation.common.views.rich_text.rich_text_with_read_more2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import com.garbetor.syc.presentation.common.views.rich_text.RichTextBuilder
import com.garbetor.syc.presentation.common.views.rich_text.parseRichText
import theme.SYColors
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.readmore.ReadMoreState
import theme.ThemeColors
import app.format.AppLogger
import app.format.ScreenLayout

internal suspend fun measureText(
    style: TextStyle,
    text: String,
    params: ThemeColors,
    autoLinkUrls: Boolean,
    renderHtml: Boolean,
    collapseBlankLines: Boolean,
    paragraphSpacing: Float,
    maxWidth: Int,
    textMeasurer: TextMeasurer,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    moreText: String,
    moreStyle: TextStyle,
    readMoreState: ReadMoreState,
    ellipsisSpacing: Float,
    width: Int,
    horizontalPadding: Float
){
    val localStyle = style.toSpanStyle()
    val linkStyle = localStyle.copy(color = params.accentColor)
    // Parsed as GJWRichTextView parses it for drawing.
    val builder = parseRichText(text, SYColors(), localStyle, linkStyle, linkStyle, null, null, null, null, renderHtml, autoLinkUrls, collapseBlankLines, false, false, paragraphSpacing)
    val c = Constraints(maxWidth = maxWidth)
    // Uses the measurer's layout cache when an up-to-date result is available
    val par1 = textMeasurer.measure(
        text = builder.annotatedString,
        style = style,
        constraints = c,
        density = density,
        fontFamilyResolver = fontFamilyResolver
    )
    val more = Paragraph(
        text = moreText,
        style = moreStyle,
        constraints = Constraints(maxWidth = maxWidth),
        density = density,
        fontFamilyResolver = fontFamilyResolver
    )
    var lastLineWidth = 0f
    var lastLine: AnnotatedString? = null
    try {
        // Clamps the line index to the last laid-out line, so text shorter than requested uses its
        // final line; e.g. requestedLines 3 and lineCount 2 give index 1. A result of -1 makes the
        // lookup throw, which the catch below absorbs.
        val min1 = min(readMoreState.requestedLines - 1, par1.lineCount - 1)
        val lineStart = par1.getLineStart(min1)
        val min2 = min(readMoreState.requestedLines - 1, par1.lineCount - 1)
        val lineEnd = par1.getLineEnd(
            min2,
            visibleEnd = true
        )
        lastLine = builder.annotatedString.subSequence(lineStart, lineEnd)
        // Right edge of the last visible character on that line; max(0, …) keeps the offset
        // non-negative when the line end is 0.
        lastLineWidth = par1.getBoundingBox(max(0, lineEnd - 1)).right
        // A line of only whitespace counts as empty, so the label is placed as if there were no
        // text before it.
        if (lastLine.text.trim().isBlank()) {
            lastLineWidth = 0.0f
        }
    } catch (c: Exception){
        // On failure lastLineWidth stays 0 and lastLine stays null, which sends the label to the
        // start offset below.
        AppLogger.logError("GJWReadMore", "Error getting lastLineWidth", c)
    }
    // Right edge of the label's first line, measured the same way as the text's last line.
    val moreLastLineWidth = more.getBoundingBox(max(0, more.getLineEnd(0, true) -1)).right
    // ellipsisSpacing is scaled by density to get pixels.
    val lineSpacing = density.density * ellipsisSpacing
    AppLogger.logVerbose("GJWReadMore",  "text: ${text.take(24)}, lastLineWidth=${lastLineWidth}, moreLastLineWidth=${moreLastLineWidth}, w=$width, " +
            "hp=$horizontalPadding, tw=$maxWidth, par.w=${par1.size.width}, " +
            "sw=${density.density * ScreenLayout.panelWidthState.value.value}, d=${density.density}, lineCount=${par1.lineCount}, req=${readMoreState.requestedLines}, " +
            "lastLine='${lastLine}'")

    withContext(Dispatchers.Main){
        readMoreState.lineCount.value = par1.lineCount
        readMoreState.measuredWidth = maxWidth
        readMoreState.measuredText = text
        readMoreState.isMeasured = true
        // Offset of the "more" label: right after the last line, kept inside the available width
        readMoreState.moreOffset.value = if (lastLineWidth <= 0){
            // An empty last line puts the label at minus the spacing; e.g. spacing 8 gives -8.
            0 - lineSpacing.toInt()
        } else (lastLineWidth + horizontalPadding).coerceAtMost(
            width - moreLastLineWidth - lineSpacing - horizontalPadding
        ).toInt()
    }
}
