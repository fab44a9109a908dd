/*
 * Turns markup text into a Compose AnnotatedString. Newlines become br tags, jsoup parses the text
 * as an HTML body, and the parse extension walks that body with the text and link styles. Plain
 * text routed through linkTagModifier has each URL match of GJWUrlParser.urlPattern wrapped in an
 * "a" string annotation, with the URL as its value, and drawn with linkStyle. The result goes back
 * as a ParsedRichText paired with the inline content map.
 */
package com.garbetor.syc.presentation.common.views.rich_text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

import extensions.parse

import org.jsoup.parser.Parser

import com.garbetor.syc.presentation.common.views.rich_text.GJWUrlParser
import app.richtext.ParseResult as ParsedRichText

import theme.SYColors

object GJWRichTextParser {
    fun parse(
        text: String,
        themeColor: SYColors,
        textStyle: SpanStyle,
        linkStyle: SpanStyle,
        onLinkClick: ((String) -> Unit)?
    ): ParsedRichText {
        val inlineContents = mutableMapOf<String, InlineTextContent>()
        val annotatedString = AnnotatedString.Builder().apply {

            // Splits plain text around URLs and appends each URL as an "a" annotated link span.
            fun gjwUrlParsePlainText(
                s: AnnotatedString.Builder,
                subPlainText: String,
                linkStyle: SpanStyle,
                parsePlainText: AnnotatedString.Builder.(String) -> Unit = { append(it) }
            ) {
                val matcher = GJWUrlParser.urlPattern.matcher(subPlainText)
                var lastEndPos = 0
                var plainText: String = subPlainText
                var hasUrl = false
                // Text between matches is copied out in order. For a 20-character string with one
                // match from 4 to 14, characters 0 to 3 go out as plain text and 4 to 13 as the
                // link, and lastEndPos ends at 14.
                while (matcher.find()) {
                    val startPos = matcher.start()
                    val endPos = matcher.end()
                    val matchedText = plainText.substring(startPos, endPos)
                    hasUrl = true
                    val textBefore = plainText.substring(lastEndPos, startPos)

                    s.parsePlainText(textBefore)
                    s.pushStringAnnotation("a", matchedText)
                    s.withStyle(linkStyle) {
                        append(matchedText)
                    }
                    // pop closes the "a" annotation so text after the URL is not tagged as part of
                    // the link.
                    s.pop()
                    lastEndPos = endPos
                }
                // Only the tail after the last match is left; if a match ends the string, nothing
                // more is appended.
                if (hasUrl) {
                    if (lastEndPos < plainText.length) {
                        plainText = plainText.substring(lastEndPos)
                        s.parsePlainText(plainText)
                    }
                } else {
                    s.parsePlainText(plainText)
                }
            }

            // The SpanStyle argument is ignored, and the outer linkStyle is always used for URLs.
            val linkTagModifier: AnnotatedString.Builder.(SpanStyle, String) -> Unit =
                { _, subPlainText ->
                    gjwUrlParsePlainText(this, subPlainText, linkStyle)
                }

            // HTML parsing collapses raw newlines, so they are turned into br tags first to keep
            // line breaks.
            val newText = Parser.parse(text.replace("\n", "<br/>"), "").body()

            this.parse(
                newText,
                textStyle,
                linkStyle,
                onLinkClick,
                linkTagModifier
            )

        }.toAnnotatedString()

        return ParsedRichText(annotatedString, inlineContents)
    }
}
