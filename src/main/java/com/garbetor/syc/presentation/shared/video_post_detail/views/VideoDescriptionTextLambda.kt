/*
 * Appends a description string to an AnnotatedString builder, splitting it at each
 * timestampPattern match. The gaps between matches, and any tail after the last match, keep the
 * plain style.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import java.util.regex.Pattern
import theme.SYColors

private class VideoDescriptionTextLambda(private val timestampPattern: Pattern, private val linkColors: SYColors) : (AnnotatedString.Builder, SpanStyle, String) -> Unit {
    override operator fun invoke(builder: AnnotatedString.Builder, style: SpanStyle, text: String): Unit {
        // Each timestamp match becomes a highlighted "jumpToPosition:" annotation; the rest keeps the plain style.
        val matcher = timestampPattern.matcher(text)
        var matched = false
        var lastEnd = 0
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val timestamp = text.substring(start, end)
            builder.withStyle(style) {
                // This gap runs from the end of the previous match to the start of this one. It is
                // empty when the text starts with a match or two matches touch.
                append(text.substring(lastEnd, start))
            }
            // The push and pop bracket exactly the coloured timestamp. Without the pop, later text
            // would carry the annotation too.
            builder.pushStringAnnotation(tag = "a", annotation = "jumpToPosition:$timestamp")
            builder.withStyle(style.copy(color = linkColors.link)) {
                append(timestamp)
            }
            builder.pop()
            matched = true
            lastEnd = end
        }
        if (!matched) {
            builder.withStyle(style) {
                append(text)
            }
        } else if (lastEnd < text.length) {
            builder.withStyle(style) {
                append(text.substring(lastEnd))
            }
        }
        return Unit
    }
}
