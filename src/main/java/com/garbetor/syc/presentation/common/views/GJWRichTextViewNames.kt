package com.garbetor.syc.presentation.common.views

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.garbetor.syc.presentation.common.theme.LocalSYColors

/**
 * GJWRichTextView under the names the title and label texts call it by. [textStyle] (when given)
 * is the style of the text, laid over the paragraph settings (alignment, line height, letter
 * spacing, shadow); [inlineContents] lead the text (labels), [inlineContent] trails it (an icon
 * after a title). A collapsible text shows [collapsedLines] until it is tapped, and a tap toggles
 * it; [onClickLongPress] is called on a tap on the text outside a link. Links are tapped through
 * [onLinkClick].
 */
@Composable
fun gjwRichTextView(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    collapsedLines: Int = maxLines,
    color: Color = LocalSYColors.current.text,
    textColor: Color = color,
    textStyle: SpanStyle? = null,
    boldTextStyle: SpanStyle? = null,
    shadow: Shadow? = null,
    lineHeight: TextUnit? = null,
    letterSpacing: TextUnit? = null,
    onLinkClick: ((String) -> Unit)? = null,
    onClickLongPress: (() -> Unit)? = null,
    inlineContent: PrefixInlineContents? = null,
    inlineContents: PrefixInlineContents? = null,
    isCollapsible: Boolean = false,
    isLinkClickable: Boolean = false,
    isSelectable: Boolean = false,
    isUrlClickable: Boolean = false,
) {
    var expanded by remember { mutableStateOf(false) }
    val style = textStyle?.let {
        TextStyle(
            textAlign = textAlign,
            lineHeight = lineHeight ?: TextUnit.Unspecified,
            letterSpacing = letterSpacing ?: TextUnit.Unspecified,
            shadow = shadow,
        ).merge(it)
    }
    val onTextClick: (() -> Unit)? = if (isCollapsible) {
        {
            expanded = !expanded
            onClickLongPress?.invoke()
        }
    } else {
        onClickLongPress
    }
    GJWRichTextView(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = textAlign,
        fontSize = fontSize,
        fontWeight = fontWeight ?: FontWeight.Normal,
        fontFamily = fontFamily,
        maxLines = if (isCollapsible && !expanded) collapsedLines else maxLines,
        color = textColor,
        shadow = shadow,
        spacing = letterSpacing,
        onClickSpan = onLinkClick,
        onTextClick = onTextClick,
        lineHeight = lineHeight,
        prefixContents = inlineContents,
        suffixContents = inlineContent,
    )
}
