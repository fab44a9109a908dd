/*
 * Renders a string as styled Compose text by turning it into an AnnotatedString plus inline
 * content through parseRichText, and routes taps to link, hashtag or plain-text callbacks.
 * GJWRichTextView builds a TextStyle, derives a key from every input that shapes parsing, and
 * reads the shared richTextCache. On a miss, a LaunchedEffect parses the text, merges the prefix
 * and suffix inline content, may store the result, and writes it into state; a tag-stripped plain
 * version is shown until then. Without callbacks it draws Material Text; otherwise
 * ClickableTextWithInlineContent keeps the latest layout to map tap positions to character offsets
 * and throttles taps.
 */
package com.garbetor.syc.presentation.common.views

import android.util.LruCache
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.rich_text.RichTextBuilder
import com.garbetor.syc.presentation.common.views.rich_text.parseRichText
import app.richtext.copy
import kotlin.text.Regex
import app.richtext.ParseResult

/**
 * Process-wide and shared by every GJWRichTextView; it holds up to 1024 parse results and evicts
 * the least recently used entry when full.
 */
val richTextCache = LruCache<String, ParseResult>(1024)

/**
 * BasicText wrapper that turns a tap into a character offset for onClick, dropping taps that come
 * too soon after the last accepted one.
 */
@Composable
fun ClickableTextWithInlineContent(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    minTapIntervalMillis: Long = 800L,
    onClick: (Int) -> Unit,
) {
    // Replaced on every layout pass; while it is still null, taps are discarded because there is
    // nothing to map the position against.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Starts at 0, so the first tap passes the interval check against current epoch time.
    var lastDownMillis by remember { mutableStateOf(0L) }

    // Keyed on onClick, so the gesture coroutine restarts when a different callback instance is
    // passed.
    val tapHandler = Modifier.pointerInput(onClick) {
        detectTapGestures { position ->
            val layout = layoutResult
            if (layout != null) {
                // Example with the default 800: taps at 1000 and 1800 are accepted, while one at
                // 1500 is dropped because 1500 - 1000 < 800. Only accepted taps move
                // lastDownMillis.
                val current = System.currentTimeMillis()
                // Taps closer together than minTapIntervalMillis are ignored
                if (current - lastDownMillis >= minTapIntervalMillis) {
                    lastDownMillis = current
                    // Converts the pointer position into the nearest character offset of the
                    // laid-out text.
                    onClick(layout.getOffsetForPosition(position))
                }
            }
        }
    }

    // The tap handler is chained after the caller's modifier.
    BasicText(
        text = text,
        modifier = modifier.then(tapHandler),
        style = style,
        onTextLayout = {
            layoutResult = it
            onTextLayout(it)
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
    )
}


@Composable
fun GJWRichTextView(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily? = null,
    fontFeatureSettings: String? = null,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    color: Color = LocalSYColors.current.text,
    linkStyle: SpanStyle = SpanStyle(color = LocalSYColors.current.link),
    hashtagStyle: SpanStyle = linkStyle,
    shadow: Shadow? = null,
    spacing: TextUnit? = null,
    onClickSpan: ((String) -> Unit)? = null,
    onHashtagClick: ((String) -> Unit)? = null,
    onTextClick: (() -> Unit)? = null,
    softWrap: Boolean = true,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    customTagHandler: ((AnnotatedString.Builder, SpanStyle, String) -> Unit)? = null,
    prefixContents: PrefixInlineContents? = null,
    suffixContents: PrefixInlineContents? = null,
    cacheEnabled: Boolean = false,
    isHtml: Boolean = true,
    keepLineBreaks: Boolean = false,
    forceCache: Boolean = false,
    renderLinks: Boolean = true,
    lineHeight: TextUnit? = null,
    renderImages: Boolean = false,
    renderLists: Boolean = false,
    lineSpacingMultiplier: Float = 0.5f,
    textDecoration: TextDecoration = TextDecoration.None,
) {
    // Read during composition because the LaunchedEffect below cannot read composition locals.
    val colors = LocalSYColors.current

    // A non-null style is used unchanged, so color, font and decoration arguments then affect only
    // what Text receives directly.
    val textStyle = remember(color, fontFamily, fontSize, fontWeight, style, textDecoration, shadow, textAlign, fontFeatureSettings) {
        style ?: TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            fontFeatureSettings = fontFeatureSettings,
            textDecoration = textDecoration,
            shadow = shadow,
            textAlign = textAlign,
        )
    }
    // Base span style handed to parseRichText and used by the plain fallback.
    val spanStyle = remember(textStyle) { textStyle.toSpanStyle() }

    // Identifies a parse result in richTextCache
    val cacheKey = "$fontSize-${spanStyle.hashCode()}-${customTagHandler?.hashCode()}-" +
        "${prefixContents?.contents?.size}-${prefixContents?.hashCode()}" +
        "${suffixContents?.contents?.size}-${suffixContents?.hashCode()}" +
        "$text-$renderLinks-$cacheEnabled-$forceCache-$isHtml-$renderImages-$renderLists" +
        "-$keepLineBreaks-${linkStyle.hashCode()}-${hashtagStyle.hashCode()}-$lineSpacingMultiplier"

    // Because the key embeds the text, font size, style hashes, handler, prefix and suffix, and
    // every flag, any change starts fresh state seeded from the cache, which is null on a miss.
    var parsedResult by remember(cacheKey) { mutableStateOf(richTextCache[cacheKey]) }

    // Re-runs when the key changes, and parses only when the cache lookup found nothing.
    LaunchedEffect(cacheKey) {
        if (parsedResult == null) {
            // Appends one placeholder per prefix entry, using its id as both id and alternate
            // text; null means there is nothing to append.
            val appendPrefix: (AnnotatedString.Builder.() -> Unit)? =
                if (prefixContents?.contents.isNullOrEmpty()) {
                    null
                } else {
                    {
                        prefixContents?.contents?.forEach { (id, _) -> appendInlineContent(id, id) }
                    }
                }
            val appendSuffix: (AnnotatedString.Builder.() -> Unit)? =
                if (suffixContents?.contents.isNullOrEmpty()) {
                    null
                } else {
                    {
                        suffixContents?.contents?.forEach { (id, _) -> appendInlineContent(id, id) }
                    }
                }

            // Returns a ParseResult whose annotatedString and inlineTextContents feed the
            // rendering below.
            var result = parseRichText(
                text,
                colors,
                spanStyle,
                linkStyle,
                hashtagStyle,
                onClickSpan,
                customTagHandler,
                appendPrefix,
                appendSuffix,
                isHtml,
                renderLinks,
                keepLineBreaks,
                renderImages,
                renderLists,
                lineSpacingMultiplier,
            )

            // The placeholders need matching InlineTextContent entries, so the prefix map is added
            // to the parsed map; putAll replaces entries that share an id.
            if (!prefixContents?.contents.isNullOrEmpty()) {
                val map = result.inlineTextContents.toMutableMap()
                map.putAll(prefixContents?.contents.orEmpty())
                result = result.copy(inlineTextContents = map)
            }

            // Same merge for the suffix entries, done after the prefix, so a shared id ends up
            // with the suffix content.
            if (!suffixContents?.contents.isNullOrEmpty()) {
                val map = result.inlineTextContents.toMutableMap()
                map.putAll(suffixContents?.contents.orEmpty())
                result = result.copy(inlineTextContents = map)
            }

            // With the defaults isHtml and renderLinks are true, so plain calls are cached unless
            // both flags are turned off.
            if (cacheEnabled || forceCache || isHtml || renderLinks) {
                richTextCache.put(cacheKey, result)
            }
            // Writing state recomposes with the parsed result instead of the fallback.
            parsedResult = result
        }
    }

    // Plain text is shown until the parsed result is available
    val result = parsedResult ?: remember(text) {
        // Fallback with no inline content; when isHtml is set, anything between angle brackets is
        // removed, so "<b>Hi</b>" shows as "Hi".
        ParseResult(
            buildAnnotatedString {
                withStyle(spanStyle) {
                    if (isHtml) {
                        append(text.replace(Regex("<([^>]+)>"), ""))
                    } else {
                        append(text)
                    }
                }
            },
            emptyMap()
        )
    }

    // Without any click callback no tap handling is installed.
    if (
        (onClickSpan == null) && (onHashtagClick == null) && (onTextClick == null)
    ) {
        Text(
            text = result.annotatedString,
            modifier = modifier,
            color = color,
            lineHeight = lineHeight ?: TextUnit.Unspecified,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = result.inlineTextContents,
            onTextLayout = onTextLayout ?: {},
            style = textStyle,
        )
    } else {
        // Each tap resolves at most one callback: link first, then hashtag, then plain text.
        ClickableTextWithInlineContent(
            text = result.annotatedString,
            modifier = modifier,
            style = textStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = result.inlineTextContents,
            onTextLayout = onTextLayout ?: {},
            onClick = { offset ->
                val link = if (onClickSpan == null) {
                    null
                } else {
                    // Only annotations tagged "a" that cover the tapped offset count, and the
                    // first match wins.
                    result.annotatedString.getStringAnnotations("a", offset, offset).firstOrNull()
                }
                if (link != null) {
                    onClickSpan?.invoke(link.item)
                } else {
                    // Checked only when no link matched, so a link wins over an overlapping
                    // hashtag.
                    val hashtag = if (onHashtagClick != null) {
                        result.annotatedString.getStringAnnotations("hashtag", offset, offset).firstOrNull()
                    } else {
                        null
                    }
                    if (hashtag == null) {
                        // Reached when neither a link nor a hashtag covers the offset.
                        onTextClick?.invoke()
                    } else {
                        onHashtagClick?.invoke(hashtag.item)
                    }
                }
            },
        )
    }
}
