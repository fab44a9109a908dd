/*
 * Shows rich text that can be cut to a collapsed number of lines, with a "read more" button drawn
 * over its end. The outer composable measures its own width once laid out and, when that width or
 * the text changes or no line count is known yet, starts a background measurement that is handed
 * the shared controller. Both composables read that controller's state: the text gets its max line
 * count, and the button decides whether to show, where to sit horizontally and what a tap toggles.
 */
package com.garbetor.syc.presentation.common.views.rich_text.rich_text_with_read_more2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.presentation.common.views.GJWRichTextView
import com.garbetor.syc.presentation.common.views.PrefixInlineContents
import com.garbetor.syc.R
import com.garbetor.syc.utils.localizedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lays out the text and the button in one Box so the button can be drawn over the text. A
 * measurement is only triggered from the layout callback, so nothing is measured until the Box has
 * been placed, and never when moreButtonMode is Disabled.
 */
@Composable
fun GJWRichTextViewWithReadMore2(
    text: String,
    modifier: Modifier = Modifier,
    horizontalPadding: Float = 0f,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily? = null,
    fontFeatureSettings: String? = null,
    color: Color = LocalSYTheme.current.primaryText,
    linkStyle: SpanStyle = SpanStyle(color = LocalSYTheme.current.link),
    onLinkClick: ((String) -> Unit)? = null,
    onUrlClick: ((String) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    softWrap: Boolean = true,
    controller: GJWRichTextWithReadMoreController2,
    moreBackgroundColor: Color = LocalSYTheme.current.background,
    moreButtonClickable: Boolean = true,
    moreButtonMode: MoreButtonMode = MoreButtonMode.ShowIfNeeded,
    moreText: String? = null,
    moreColor: Color = LocalSYTheme.current.accent,
    moreFontSize: TextUnit? = null,
    moreFontWeight: FontWeight? = null,
    onMoreClick: (() -> Unit)? = null,
    ellipsisSpacing: Float = 12f,
    moreGradientBackground: Boolean = true,
    moreOffset: IntOffset = IntOffset.Zero,
    moreAlignment: Alignment? = null,
    prefixInlineContents: PrefixInlineContents? = null,
    renderHtml: Boolean = true,
    autoLinkUrls: Boolean = true,
    collapseBlankLines: Boolean = false,
    selectable: Boolean = false,
    showImages: Boolean = false,
    paragraphSpacing: Float = 0.5f,
    linkAppender: ((AnnotatedString.Builder, SpanStyle, String) -> Unit)? = null
) {
    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val textMeasurer = rememberTextMeasurer()
    val theme = LocalSYTheme.current
    // The same style is given both to the background measurement and to the rendered text, so
    // measured and drawn lines match.
    val textStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        textAlign = textAlign
    )
    // The button inherits font size and weight from the body text when moreFontSize or
    // moreFontWeight is null, and always shares its font family and feature settings.
    val moreStyle = TextStyle(
        color = moreColor,
        fontSize = moreFontSize ?: fontSize,
        fontWeight = moreFontWeight ?: fontWeight,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings
    )
    val coroutineScope = rememberCoroutineScope()
    // This label goes to the measurement, while ShowMoreView applies the same fallback to its own
    // text argument on its own.
    val readMoreText = moreText ?: localizedString(R.string.read_more)

    val paddedModifier = modifier.padding(horizontal = horizontalPadding.dp)
    // Padding is added after onGloballyPositioned, so the reported size still includes the
    // horizontal padding, which is taken off below. With a non-null moreAlignment the Box fills
    // the width, giving the alignment room to place the button.
    val onSizeModifier =
        (if (moreAlignment != null) modifier.fillMaxWidth() else modifier)
            .onGloballyPositioned { coordinates ->
                if (moreButtonMode != MoreButtonMode.Disabled) {
                    val width = coordinates.size.width
                    val paddingPx = density.density * horizontalPadding
                    // Text width in pixels, e.g. width 1080, density 2.75 and horizontalPadding 16
                    // give paddingPx 44 and current 1080 - 88 = 992.
                    val current = (width - 2f * paddingPx).toInt()
                    // detect changes and start measure
                    if (controller.cachedWidth != current
                        || controller.cachedText != text
                        || controller.lineCount <= 0
                    ) {
                        // Cancelling first means a run started for an older width or text cannot
                        // keep going alongside the new one.
                        controller.measureJob?.cancel()
                        // The measurement runs off the main thread on Dispatchers.Default. It
                        // receives both the net width and the raw width with padding, plus the
                        // button label, style and spacing.
                        controller.measureJob = coroutineScope.launch(Dispatchers.Default) {
                            measureText(
                                textStyle = textStyle,
                                text = text,
                                themeColor = theme,
                                autoLinkUrls = autoLinkUrls,
                                renderHtml = renderHtml,
                                collapseBlankLines = collapseBlankLines,
                                paragraphSpacing = paragraphSpacing,
                                availableWidth = current,
                                textMeasurer = textMeasurer,
                                density = density,
                                fontFamilyResolver = fontFamilyResolver,
                                moreButtonText = readMoreText,
                                moreButtonStyle = moreStyle,
                                controller = controller,
                                ellipsisSpacing = ellipsisSpacing,
                                width = width,
                                paddingPx = paddingPx
                            )
                        }
                    }
                }
            }
            .padding(horizontal = horizontalPadding.dp)

    Box(modifier = onSizeModifier, contentAlignment = Alignment.TopStart) {
        // maxLines comes from the controller, so a change to currentMaxLines after measuring or
        // toggling changes how many lines are drawn. If both are given, onLinkClick wins over
        // onUrlClick.
        GJWRichTextView(
            text = text,
            style = textStyle,
            maxLines = controller.currentMaxLines,
            minLines = 1,
            linkStyle = linkStyle,
            onClickSpan = onLinkClick ?: onUrlClick,
            onTextClick = onClick,
            softWrap = softWrap,
            onTextLayout = onTextLayout,
            customTagHandler = linkAppender,
            prefixContents = prefixInlineContents,
            renderLinks = autoLinkUrls,
            keepLineBreaks = collapseBlankLines,
            isHtml = renderHtml,
            renderImages = showImages,
            lineSpacingMultiplier = paragraphSpacing
        )

        // Declared after the text, so it is drawn on top of it inside the Box.
        ShowMoreView(
            controller = controller,
            moreButtonMode = moreButtonMode,
            alignment = moreAlignment,
            offset = moreOffset,
            gradientBackground = moreGradientBackground,
            backgroundColor = moreBackgroundColor,
            moreButtonClickable = moreButtonClickable,
            onMoreClick = onMoreClick,
            ellipsisSpacing = ellipsisSpacing,
            text = moreText,
            moreStyle = moreStyle
        )
    }
}


/**
 * Draws the overlay button inside the parent Box, which is why it is a BoxScope extension and can
 * use align.
 */
@Composable
fun BoxScope.ShowMoreView(
    controller: GJWRichTextWithReadMoreController2,
    moreButtonMode: MoreButtonMode,
    alignment: Alignment?,
    offset: IntOffset,
    gradientBackground: Boolean,
    backgroundColor: Color,
    moreButtonClickable: Boolean,
    onMoreClick: (() -> Unit)?,
    ellipsisSpacing: Float,
    text: String?,
    moreStyle: TextStyle
) {
    if (moreButtonMode == MoreButtonMode.Disabled){
        return
    }
    val isExpanded = controller.isExpanded
    // Overflow requires a collapsed state, more measured lines than collapsedLines, and canExpand.
    // For example, lineCount 5 with collapsedLines 3 overflows, while lineCount 3 does not.
    val hasOverflow =  !isExpanded && (controller.lineCount > controller.collapsedLines) && controller.canExpand
    // AlwaysShow shows the button even when nothing is cut off or the text is expanded.
    val shouldShow = hasOverflow || (moreButtonMode == MoreButtonMode.AlwaysShow)
    if (shouldShow) {
        var reshapedMod: Modifier = Modifier
        if (alignment == null) {
            // without an explicit alignment the button follows the end of the last visible line
            val offsetProvider: Density.() -> IntOffset = remember(controller, offset) {
                { offset + IntOffset(controller.moreButtonX, 0) }
            }
            // The lambda form of offset is read during placement, so later changes to moreButtonX
            // move the button without rebuilding this lambda, which is only remembered per
            // controller and offset.
            reshapedMod = reshapedMod.offset(offsetProvider)
        }
        // Without an explicit alignment the button sits at the bottom start and is moved right by
        // moreButtonX. With one, the alignment alone places it, and moreButtonX is ignored.
        reshapedMod = reshapedMod.align(alignment ?: Alignment.BottomStart)
        // A background is only drawn while moreButtonX is not negative.
        if (controller.moreButtonX >= 0) {
            reshapedMod = if (gradientBackground) {
                // Ten evenly spread stops with only the first at 40% alpha, so the fade covers the
                // first ninth of the button's width and the rest is fully opaque.
                val colors = List(10) { index ->
                    if (index == 0) backgroundColor.copy(alpha = 0.4f) else backgroundColor
                }
                // Clipped to the same 8dp rounded shape as the gradient, so the corners and the
                // tap ripple match.
                reshapedMod
                    .clip(RoundedCornerShape(8.dp))
                    .background(Brush.horizontalGradient(colors), RoundedCornerShape(8.dp))
            } else {
                reshapedMod.background(backgroundColor)
            }
        }
        if (moreButtonClickable) {
            // A caller's onMoreClick replaces the default toggle instead of being added to it.
            val onMoreButtonClick: () -> Unit =
                onMoreClick ?: remember(controller) { controller::toggleExpandState }
            reshapedMod = reshapedMod.clickable(onClick = onMoreButtonClick)
        }

        // Padding comes after the background in the chain, so the background and the tap area also
        // cover the ellipsisSpacing on each side.
        Box(
            modifier = reshapedMod
                .padding(horizontal = ellipsisSpacing.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null text falls back to the localized read-more string, the same label the
            // measurement falls back to.
            Text(
                text = text ?: localizedString(R.string.read_more),
                style = moreStyle
            )
        }
    }

}
