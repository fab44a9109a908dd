package com.garbetor.syc.presentation.common.views.rich_text.rich_text_with_read_more2

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import app.readmore.ReadMoreState
import com.garbetor.syc.presentation.common.theme.SYThemeValues
import kotlinx.coroutines.Job
import theme.ThemeColors

/**
 * Drives GJWRichTextViewWithReadMore2 from a [ReadMoreState]: the lines shown (collapsed or all),
 * the button's place after the last collapsed line, and the running measurement.
 */
class GJWRichTextWithReadMoreController2(val state: ReadMoreState) {

    /** The measurement in progress, cancelled when a newer one starts. */
    var measureJob: Job? = null

    val cachedWidth: Int get() = state.measuredWidth
    val cachedText: String? get() = state.measuredText
    val lineCount: Int get() = state.lineCount.value
    val collapsedLines: Int get() = state.requestedLines
    val isExpanded: Boolean get() = state.expanded.value

    /** The text can only be expanded once it is measured. */
    val canExpand: Boolean get() = state.isMeasured
    val currentMaxLines: Int get() = if (isExpanded) Int.MAX_VALUE else collapsedLines
    val moreButtonX: Int get() = state.moreOffset.value

    fun toggleExpandState() {
        state.expanded.value = !state.expanded.value
    }
}

/**
 * measureText as the read-more view calls it: the text is laid out in [availableWidth] as
 * GJWRichTextView draws it, and the line count and the button's offset land in the controller's
 * state. [width] is the whole width (the button is kept inside it), [paddingPx] the padding on
 * each side in pixels.
 */
internal suspend fun measureText(
    textStyle: TextStyle,
    text: String,
    @Suppress("UNUSED_PARAMETER") themeColor: SYThemeValues,
    autoLinkUrls: Boolean,
    renderHtml: Boolean,
    collapseBlankLines: Boolean,
    paragraphSpacing: Float,
    availableWidth: Int,
    textMeasurer: TextMeasurer,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    moreButtonText: String,
    moreButtonStyle: TextStyle,
    controller: GJWRichTextWithReadMoreController2,
    ellipsisSpacing: Float,
    width: Int,
    paddingPx: Float,
) = measureText(
    textStyle,
    text,
    ThemeColors,
    autoLinkUrls,
    renderHtml,
    collapseBlankLines,
    paragraphSpacing,
    availableWidth,
    textMeasurer,
    density,
    fontFamilyResolver,
    moreButtonText,
    moreButtonStyle,
    controller.state,
    ellipsisSpacing,
    width,
    paddingPx,
)
