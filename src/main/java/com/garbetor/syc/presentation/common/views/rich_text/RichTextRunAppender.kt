package com.garbetor.syc.presentation.common.views.rich_text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import app.functions.TernaryFunction

/**
 * Appends one run of text (a text node of the HTML, or the whole plain text) under the style the
 * walker has pushed: through the caller's own handler when one is given, else with each URL
 * (GJWUrlParser's pattern) as a link in [linkStyle] carrying an "a" annotation with the URL when
 * [renderLinks] is set, else as it is. Line breaks, images and lists are the walker's part.
 */
class RichTextRunAppender(
    private val customHandler: TernaryFunction<AnnotatedString.Builder, SpanStyle, String, Unit>?,
    private val linkStyle: SpanStyle,
    private val keepLineBreaks: Boolean,
    private val renderLinks: Boolean,
    private val renderImages: Boolean,
    private val renderLists: Boolean,
) : TernaryFunction<AnnotatedString.Builder, SpanStyle, String, Unit> {

    override fun invoke(builder: AnnotatedString.Builder, style: SpanStyle, text: String) {
        when {
            customHandler != null -> customHandler.invoke(builder, style, text)
            renderLinks -> appendWithLinkedUrls(builder, text, linkStyle)
            else -> builder.append(text)
        }
    }
}

/** Appends text with every URL in it as a link: linkStyle and an "a" annotation with the URL. */
fun appendWithLinkedUrls(builder: AnnotatedString.Builder, text: String, linkStyle: SpanStyle) {
    val matcher = GJWUrlParser.urlPattern.matcher(text)
    var end = 0
    while (matcher.find()) {
        builder.append(text.substring(end, matcher.start()))
        val url = matcher.group()
        builder.pushStringAnnotation("a", url)
        builder.withStyle(linkStyle) { append(url) }
        builder.pop()
        end = matcher.end()
    }
    builder.append(text.substring(end))
}
