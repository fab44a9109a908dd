/*
 * Renders a small subset of HTML as Compose text. It builds a cache key from the html and the
 * resolved styles and seeds its state from a shared LRU cache. On a miss, it parses the html with
 * Jsoup inside a LaunchedEffect, walks the body with appendNode and stores the result back in the
 * cache; until then it shows a tag-stripped fallback. When a link callback is given, links carry
 * "a" string annotations holding their href, which the click handler looks up at the tapped
 * offset.
 */
package com.garbetor.syc.presentation.common.views

import android.util.LruCache
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

@Composable
fun SimpleHtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    color: Color = MaterialTheme.colors.onSurface,
    linkStyle: SpanStyle = SpanStyle(color = LocalSYTheme.current.primary),
    onLinkClick: ((String) -> Unit)? = null,
    softWrap: Boolean = true,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    val defaultStyles = SpanStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily
    )

    val paragraphStyle = TextStyle(
        textAlign = textAlign
    )

    // The callback flag is part of the key because the walk adds link annotations only when a
    // callback exists, so a result built without one would leave links unclickable.
    val cacheKey = "$html|$defaultStyles|$linkStyle|${onLinkClick != null}"

    // Keyed on html, styles and link handling. The initial value comes from the shared cache and
    // is null on a miss, which triggers the parse below.
    val annotatedStringState = remember(cacheKey) {
        mutableStateOf(htmlCache.get(cacheKey))
    }

    // Restarts whenever the key changes; a cache hit leaves the state non-null, so no parse runs.
    LaunchedEffect(cacheKey) {
        if (annotatedStringState.value == null) {
            val builder = AnnotatedString.Builder()
            // The body element is the walk's root; its tag matches no case in appendNode, so it
            // only passes the default style down to its children.
            val root = Jsoup.parse(html, "").body()

            appendNode(
                builder = builder,
                node = root,
                parentStyle = defaultStyles,
                linkStyle = linkStyle,
                onLinkClick = onLinkClick
            )

            val newAnnotatedString = builder.toAnnotatedString()
            annotatedStringState.value = newAnnotatedString
            // Stored after the state is set, so later instances with the same key start from this
            // result without parsing.
            htmlCache.put(cacheKey, newAnnotatedString)
        }
    }

    // Until the parsed result is ready, show the text with all tags stripped.
    val annotatedString = annotatedStringState.value ?: remember(html) {
        buildAnnotatedString {
            withStyle(defaultStyles) {
                // Drops anything between '<' and '>' but leaves entities as written. For example,
                // "a &amp; <b>b</b>" shows as "a &amp; b".
                append(html.replace(Regex("<([^>]+)>"), ""))
            }
        }
    }

    if (onLinkClick != null) {
        // A tap outside every link finds no annotation and is ignored; if several annotations
        // cover the offset, the first one returned is used.
        ClickableText(
            text = annotatedString,
            modifier = modifier,
            style = paragraphStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout ?: {},
            onClick = { offset ->
                annotatedString.getStringAnnotations(tag = "a", start = offset, end = offset)
                    .firstOrNull()
                    ?.let { annotation ->
                        onLinkClick.invoke(annotation.item)
                    }
            }
        )
    } else {
        Text(
            text = annotatedString,
            modifier = modifier,
            style = paragraphStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout ?: {},
        )
    }
}

/**
 * Shared by every instance; LruCache's default sizeOf counts each entry as one, so the limit is
 * 1024 entries regardless of text length.
 */
private val htmlCache = LruCache<String, AnnotatedString>(1024)

/**
 * Walks the node tree depth first, appending text with the style inherited from enclosing tags.
 * Each styled tag merges its SpanStyle onto the parent's, so "<b><i>x</i></b>" makes x both bold
 * and italic.
 */
private fun appendNode(
    builder: AnnotatedString.Builder,
    node: Node,
    parentStyle: SpanStyle,
    linkStyle: SpanStyle,
    onLinkClick: ((String) -> Unit)?
) {
    when (node) {
        is TextNode -> {
            builder.withStyle(parentStyle) {
                append(node.text())
            }
        }

        else -> {
            var currentStyle = parentStyle
            // Nodes that are neither text nor elements, such as comments, get a placeholder tag
            // that matches no case, so only their children, if any, are visited.
            val tag = when (node) {
                is Element -> node.tagName()
                else -> "unknownTag"
            }

            when (tag) {
                "b", "strong" -> currentStyle = parentStyle.merge(SpanStyle(fontWeight = FontWeight.Bold))
                "i" -> currentStyle = parentStyle.merge(SpanStyle(fontStyle = FontStyle.Italic))
                "u" -> currentStyle = parentStyle.merge(SpanStyle(textDecoration = TextDecoration.Underline))
                "p" -> builder.append("\n")
                "a" -> currentStyle = parentStyle.merge(linkStyle)
                "br" -> builder.append("\n")
            }

            val isClickable = tag == "a" && onLinkClick != null
            // The pop after the children closes this annotation, so it spans exactly the link's
            // text.
            if (isClickable) {
                builder.pushStringAnnotation(tag = "a", annotation = node.attr("href"))
            }

            node.childNodes().forEach { child ->
                appendNode(builder, child, currentStyle, linkStyle, onLinkClick)
            }

            if (isClickable) {
                builder.pop()
            }

            // Together with the newline added before the children, this frames each paragraph with
            // line breaks, so "<p>a</p><p>b</p>" yields "\na\n\nb\n".
            if (tag == "p") {
                builder.append("\n")
            }
        }
    }
}
