package com.garbetor.syc.presentation.common.views.rich_text.rich_text_with_read_more2

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.readmore.ReadMoreState
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.presentation.common.views.rich_text.appendWithLinkedUrls

/**
 * The read-more text as a description calls it: it collapses to [readMoreState]'s lines and keeps
 * its expanded state there. With [linkifyTimestamps], [annotator] gets each run of text with its
 * offset in the whole text and marks what it finds there (as a "URL" annotation); a marked run
 * is tapped like a link, through [onLinkClick].
 */
@Composable
fun GJWRichTextViewWithReadMore2(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    onLinkClick: ((String) -> Unit)? = null,
    readMoreState: ReadMoreState,
    linkColor: Color = LocalSYTheme.current.link,
    readMoreFontSize: TextUnit? = null,
    readMoreFontWeight: FontWeight? = null,
    linkifyUrls: Boolean = true,
    linkifyTimestamps: Boolean = false,
    expandedByDefault: Boolean = false,
    annotator: ((AnnotatedString.Builder, String, Int) -> Unit)? = null,
) {
    val controller = remember(readMoreState) {
        if (expandedByDefault) readMoreState.expanded.value = true
        GJWRichTextWithReadMoreController2(readMoreState)
    }
    val linkStyle = SpanStyle(color = linkColor)
    val linkAppender: ((AnnotatedString.Builder, SpanStyle, String) -> Unit)? =
        if (linkifyTimestamps && annotator != null) {
            { builder, _, run ->
                val start = builder.length
                if (linkifyUrls) appendWithLinkedUrls(builder, run, linkStyle) else builder.append(run)
                annotator(builder, run, start)
                // What the annotator marked is tapped as a link ("a").
                builder.toAnnotatedString().getStringAnnotations("URL", start, builder.length)
                    .forEach { builder.addStringAnnotation("a", it.item, it.start, it.end) }
            }
        } else {
            null
        }
    GJWRichTextViewWithReadMore2(
        text = text,
        modifier = modifier,
        fontSize = fontSize,
        linkStyle = linkStyle,
        onLinkClick = onLinkClick,
        controller = controller,
        moreFontSize = readMoreFontSize,
        moreFontWeight = readMoreFontWeight,
        autoLinkUrls = linkifyUrls,
        linkAppender = linkAppender,
    )
}
