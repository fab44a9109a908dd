/*
 * Draws a run of rich text with label chips, and the composable that draws one chip.
 * TextWithLabels reads density, font resolver and URI handler from the composition, then does two
 * independent things. It launches TextWithLabelsControllerLoad on the IO dispatcher with the
 * labels and the shared InlineContentsState. It also renders the text through gjwRichTextView,
 * whose inline contents wrap that same state's entries. LabelView renders one LabelStyle as padded
 * text; its border, background and end padding appear only for border-style labels.
 */
package com.garbetor.syc.presentation.common.views.rich_text

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.presentation.common.views.PrefixInlineContents
import com.garbetor.syc.presentation.common.views.gjwRichTextView
import com.garbetor.syc.utils.customClickable
import dimensions.textUnitOf
import app.richtext.InlineContentsState
import app.richtext.LabelStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.graphics.Shadow

@Composable
fun LabelView(
    label: LabelStyle,
    modifier: Modifier = Modifier
) {
    // End padding goes before the caller's modifier and only for border-style labels. For example,
    // paddingEnd 4 leaves a 4.dp gap after the chip, while plain labels get exactly the caller's
    // modifier.
    Row(
        modifier = if (label.isBorderStyle) Modifier.padding(end = label.paddingEnd.dp).then(modifier) else modifier
    ) {
        // Modifier order matters here. The clip comes first so the border and background after it
        // follow the rounded shape. The click handler comes after the text padding, so only the
        // area inside paddingText responds to taps. The remembered lambda is keyed on the label,
        // so it is rebuilt only when the label changes.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(label.roundedCorner.dp))
                .then(
                    if (label.isBorderStyle)
                        (if (label.borderColor != null) Modifier.border(1.dp, label.borderColor!!.color) else Modifier)
                            .background(Color(label.backgroundColor.toULong()))
                    else
                        Modifier
                )
                .padding(horizontal = label.paddingText.dp, vertical = 1.dp)
                .then(
                    if (label.onClick != null)
                        Modifier.customClickable(onClick = remember<() -> Unit>(label) { { label.onClick?.invoke() } })
                    else
                        Modifier
                )
        ) {
            Text(
                text = label.label,
                style = TextStyle(
                    color = Color(label.color.toULong()),
                    // keeps the label size independent of the system font scale
                    fontSize = textUnitOf(label.fontSize) / LocalDensity.current.fontScale,
                    fontWeight = label.fontWeight
                )
            )
        }
    }
}

/**
 * onClick is wired to the long-press handler of the rich text view, not to a plain tap.
 */
@Composable
fun TextWithLabels(
    text: String,
    inlineContents: InlineContentsState = remember { InlineContentsState() },
    labels: List<LabelStyle> = listOf(),
    onClick: (() -> Unit)? = null,
    fontSize: TextUnit = 20.sp,
    fontWeight: FontWeight? = FontWeight.Normal,
    lineHeight: TextUnit? = null,
    color: Color = LocalSYTheme.current.textColor,
    maxLines: Int = Int.MAX_VALUE,
    collapsedLines: Int = 2,
    spanStyle: SpanStyle? = null,
    textAlign: TextAlign? = null,
    shadow: Shadow? = null,
    isSelectable: Boolean = false,
    isUrlClickable: Boolean = false,
    isLinkClickable: Boolean = false,
    isCollapsible: Boolean = false,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit? = null,
    labelSpacing: Int = 4,
    loadTrigger: Boolean = true,
    refresh: Boolean? = null,
    modifier: Modifier = Modifier
) {
    // Composition locals can only be read during composition, so these values are captured here
    // for the coroutine below to use.
    val mDensity: Density = LocalDensity.current
    val mFontFamilyResolver: FontFamily.Resolver = LocalFontFamilyResolver.current
    val mUriHandler = LocalUriHandler.current
    val mScaledDensity = LocalContext.current.resources.displayMetrics.scaledDensity
    // Built again on every recomposition, wrapping the entries the state holds at that moment.
    val mGjwInlineContents = PrefixInlineContents(inlineContents.entries)
    // Either flag sends link taps to the platform URI handler. When both flags are false the view
    // receives null.
    val linkClick: ((String) -> Unit)? = if (isUrlClickable || isLinkClickable) {
        {
            mUriHandler.openUri(it)
        }
    } else {
        null
    }
    // A caller-supplied spanStyle replaces this default entirely, so fontSize and fontWeight then
    // no longer shape the span style. The default takes its color from the theme's span color.
    val mTextStyle: SpanStyle = spanStyle ?: SpanStyle(
        color = LocalSYTheme.current.spanTextColor,
        fontSize = fontSize,
        fontWeight = fontWeight
    )

    // Keyed only on labels and loadTrigger, so flipping loadTrigger reruns the load. A change to
    // labelSpacing or density alone does not rerun it, and a running load is cancelled when a key
    // changes.
    LaunchedEffect(labels, loadTrigger) {
        // The load runs off the main thread; the composable keeps rendering meanwhile.
        withContext(Dispatchers.IO) {
            TextWithLabelsControllerLoad(
                labels = labels,
                inlineContents = inlineContents,
                density = mDensity,
                fontFamilyResolver = mFontFamilyResolver,
                scaledDensity = mScaledDensity,
                labelSpacing = labelSpacing
            )
        }
    }

    // A null textAlign becomes Start. The same span style serves both normal and bold text.
    gjwRichTextView(
        text = text,
        modifier =  modifier,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign ?: TextAlign.Start,
        maxLines = maxLines,
        collapsedLines = collapsedLines,
        textColor = color,
        textStyle = mTextStyle,
        boldTextStyle = mTextStyle,
        shadow = shadow,
        lineHeight = lineHeight,
        onLinkClick = linkClick,
        fontFamily = fontFamily,
        onClickLongPress = onClick,
        inlineContents = mGjwInlineContents,
        isCollapsible = isCollapsible,
        isLinkClickable = isLinkClickable,
        isSelectable = isSelectable,
        isUrlClickable = isUrlClickable,
        letterSpacing = letterSpacing
    )

}
