package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import java.util.regex.Pattern
import theme.SYColors

private class VideoDescriptionTextLambda(private val timestampPattern: Pattern, private val linkColors: SYColors) : (AnnotatedString.Builder, SpanStyle, String) -> Unit {
    override operator fun invoke(p1: AnnotatedString.Builder, p2: SpanStyle, p3: String): Unit {
        // Each timestamp match becomes a highlighted "jumpToPosition:" annotation; the rest keeps the plain style.
        val matcher = timestampPattern.matcher(p3)
        var matched = false
        var lastEnd = 0
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val timestamp = p3.substring(start, end)
            p1.withStyle(p2) {
                // Plain text between the previous match and this one. It is empty when matches are
                // adjacent.
                append(p3.substring(lastEnd, start))
            }
            // Tag "a" with the "jumpToPosition:" prefix is what the link lambda recognises. For
            // example, a "1:23" match becomes "jumpToPosition:1:23".
            p1.pushStringAnnotation(tag = "a", annotation = "jumpToPosition:$timestamp")
            p1.withStyle(p2.copy(color = linkColors.link)) {
                append(timestamp)
            }
            // Closes the annotation so later text is not part of the link.
            p1.pop()
            matched = true
            lastEnd = end
        }
        // With no match, the whole text goes out once in the plain style.
        if (!matched) {
            p1.withStyle(p2) {
                append(p3)
            }
        } else if (lastEnd < p3.length) {
            p1.withStyle(p2) {
                append(p3.substring(lastEnd))
            }
        }
        return Unit
    }
}
