package com.garbetor.syc.presentation.common.views.rich_text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.functions.TernaryFunction
import app.functions.UnaryFunction
import app.richtext.ParseResult
import theme.SYColors

/**
 * RichTextBuilder.parse as Kotlin calls it, with Kotlin function types: the text as HTML
 * ([isHtml]) or as plain text, links in [linkStyle], [appendPrefix] run before the text and
 * [appendSuffix] after it.
 */
fun parseRichText(
    text: String,
    themeColor: SYColors,
    textStyle: SpanStyle,
    linkStyle: SpanStyle,
    hashtagStyle: SpanStyle,
    onClick: ((String) -> Unit)?,
    customTagHandler: ((AnnotatedString.Builder, SpanStyle, String) -> Unit)?,
    appendPrefix: (AnnotatedString.Builder.() -> Unit)?,
    appendSuffix: (AnnotatedString.Builder.() -> Unit)?,
    isHtml: Boolean,
    renderLinks: Boolean,
    keepLineBreaks: Boolean,
    renderImages: Boolean,
    renderLists: Boolean,
    lineSpacing: Float,
): ParseResult = RichTextBuilder.INSTANCE.parse(
    text,
    themeColor,
    textStyle,
    linkStyle,
    hashtagStyle,
    onClick?.let { f -> UnaryFunction<String, Unit> { f(it) } },
    customTagHandler?.let { f ->
        TernaryFunction<AnnotatedString.Builder, SpanStyle, String, Unit> { b, s, t -> f(b, s, t) }
    },
    appendPrefix?.let { f -> UnaryFunction<AnnotatedString.Builder, Unit> { it.f() } },
    appendSuffix?.let { f -> UnaryFunction<AnnotatedString.Builder, Unit> { it.f() } },
    isHtml,
    renderLinks,
    keepLineBreaks,
    renderImages,
    renderLists,
    lineSpacing,
)
