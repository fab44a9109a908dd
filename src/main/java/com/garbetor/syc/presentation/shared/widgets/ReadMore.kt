/*
 * Shows a markdown string as a collapsible Compose text with tappable hashtags and web links. The
 * input first passes through parseLinks, which wraps hashtags and links in custom inline tags.
 * Commonmark parses the result, and appendNodes walks the node tree into an AnnotatedString,
 * turning those tags into styles and "url"/"hashtag" string annotations. SYCReadMore lays that
 * string out with a line limit and keeps the latest TextLayoutResult in state, using it to decide
 * whether to overlay the "Read more" button and to map taps to annotations. Expanding lifts the
 * line limit, and a LaunchedEffect keyed on the layout then appends the collapse text when
 * requested.
 */
package com.garbetor.syc.presentation.shared.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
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
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.garbetor.syc.R
import markdown.TextStyleConfig
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.HtmlInline
import org.commonmark.node.Image as MdImage
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as MdText
import org.commonmark.parser.Parser

/**
 * Displays markdown [text] collapsed to [maxLines] lines, with a "Read more" button when it overflows.
 * Hashtags and web links in the text become tappable. A double tap collapses the expanded text.
 * @param text The text to be displayed.
 * @param modifier Modifier of the whole widget, also used for inline images.
 * @param maxLines Text gets collapsed after this number of lines.
 * @param style Typography of the text; a 14sp black style is used when null.
 * @param prefixWidgetWidth Width in sp of the [prefixWidget] placeholder, the font size when null.
 * @param prefixWidgetHeight Height in sp of the [prefixWidget] placeholder, the font size when null.
 * @param prefixWidget A @Composable shown inline before the text.
 * @param prefixText Bold text shown inline before the text.
 * @param prefixColor Background of the prefix text; without it the prefix text has no background and no padding.
 * @param prefixTextHeight Height in sp of the [prefixText] placeholder, the font size when null.
 * @param onLinkClick Invoked with the link when a link is clicked.
 * @param onHashtagClick Invoked with the hashtag content when a hashtag is clicked.
 * @param showReadLess Appends [readLessText] to the text when expanded.
 * @param readLessText Text appended when expanded and [showReadLess] is set.
 * @param backgroundColor Background of the text and of the "Read more" button.
 * @param onClick Invoked when a tap hits no link, hashtag or [readLessText].
 * @param textStyleConfig Span styles replacing the default ones for links, bold text, time and hashtags.
 * @param textAlign Alignment of the text.
 */
@Composable
fun SYCReadMore(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    style: TextStyle? = null,
    prefixWidgetWidth: Int? = null,
    prefixWidgetHeight: Int? = null,
    prefixWidget: (@Composable () -> Unit)? = null,
    prefixText: String? = null,
    prefixColor: Color? = null,
    prefixTextHeight: Int? = null,
    onLinkClick: ((String) -> Unit)? = null,
    onHashtagClick: ((String) -> Unit)? = null,
    showReadLess: Boolean = false,
    readLessText: String = stringResource(R.string.read_less),
    backgroundColor: Color = Color.White,
    onClick: (() -> Unit)? = null,
    textStyleConfig: TextStyleConfig = TextStyleConfig(),
    textAlign: TextAlign? = null,
) {
    // Used both as the prefix text's padding and, at the measurement below, as part of the width
    // added to its placeholder.
    val prefixHorizontalPadding = 5.dp
    val prefixExtraWidth = 3.dp
    val textStyle = style ?: TextStyle(
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        lineHeight = 16.sp,
    )

    // Drives maxLines, whether the "Read more" row is shown and whether the effect appends
    // readLessText; only the "Read more" button sets it to true, and only a double tap or a tap on
    // readLessText sets it back to false.
    var isExpanded by remember { mutableStateOf(false) }
    // Replaced on every layout of the main Text; while it is null no "Read more" row is shown and
    // every tap goes straight to onClick.
    var textLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Serves only as a once-only flag, so the placeholder width comes from the first layout of the
    // prefix text and is not measured again.
    var prefixTextLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
    var readMoreSize by remember { mutableStateOf<IntSize?>(null) }
    // The placeholder starts at 150, the same number as the prefix text's width cap, and shrinks
    // once the first measurement arrives.
    var prefixTextWidth by remember { mutableStateOf(150.sp) }
    val density = LocalDensity.current

    // Each key must match an id passed to appendInlineContent, here or in appendNodes; the
    // alternate text given there is what each content lambda receives.
    val inlineContent = mapOf(
        "prefix_widget" to InlineTextContent(
            Placeholder(
                width = prefixWidgetWidth?.sp ?: textStyle.fontSize,
                height = prefixWidgetHeight?.sp ?: textStyle.fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Bottom,
            )
        ) {
            prefixWidget?.invoke()
        },
        "prefix_text" to InlineTextContent(
            Placeholder(
                width = prefixTextWidth,
                height = prefixTextHeight?.sp ?: textStyle.fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextTop,
            )
        ) { alternateText ->
            Text(
                text = prefixText ?: alternateText,
                modifier = Modifier
                    .background(
                        prefixColor ?: Color.Transparent,
                        RoundedCornerShape(if (prefixColor == null) 0.dp else 21.dp)
                    )
                    .widthIn(max = 150.dp)
                    .padding(
                        horizontal = if (prefixColor == null) 0.dp else prefixHorizontalPadding,
                        vertical = if (prefixColor == null) 0.dp else 2.dp
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = { layout ->
                    if (prefixTextLayout == null) {
                        // Storing the layout first makes later relayouts skip this block, so the
                        // width change below triggers only one re-layout.
                        prefixTextLayout = layout
                        // Widen the placeholder to the measured prefix text plus its padding.
                        val extraWidth = if (prefixColor != null) {
                            prefixHorizontalPadding * 2 + prefixExtraWidth
                        } else {
                            prefixExtraWidth
                        }
                        // With prefixColor set, the extra width is 5*2+3 = 13dp, plus 2dp makes
                        // 15dp; at density 2 that is 30px, so a 100px-wide text gives 130px, which
                        // at font scale 1 becomes 65.sp.
                        val widthPx = layout.size.width + with(density) { (extraWidth + 2.dp).toPx() }
                        prefixTextWidth = with(density) { widthPx.toSp() }
                    }
                },
                style = textStyle.copy(fontWeight = FontWeight.Bold),
            )
        },
        "imageUrl" to InlineTextContent(
            Placeholder(
                width = textStyle.fontSize,
                height = textStyle.fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Bottom,
            )
        ) { url ->
            Image(
                painter = rememberAsyncImagePainter(url),
                contentDescription = null,
                modifier = modifier,
                alignment = Alignment.Center,
            )
        },
    )

    // Each prefix takes one "*" character in the string, so every body offset is shifted by one
    // per prefix present.
    val annotatedText = buildAnnotatedString {
        if (prefixWidget != null) {
            pushStyle(textStyle.toSpanStyle())
            appendInlineContent("prefix_widget", "*")
            pop()
        }
        if (prefixText != null) {
            pushStyle(textStyle.toSpanStyle())
            appendInlineContent("prefix_text", "*")
            pop()
        }
        // parseLinks runs before markdown parsing so that its tags reach appendNodes as HtmlInline
        // nodes.
        val document = Parser.builder().build().parse(parseLinks(text)) as Document
        pushStyle(textStyle.toSpanStyle())
        // The theme's primary color is the default color for links and hashtags when
        // textStyleConfig gives no style.
        appendNodes(document, MaterialTheme.colors, textStyle.toSpanStyle(), textStyleConfig)
        pop()
    }

    // remember keeps annotatedText until its content changes; otherwise displayedText changes only
    // through the effect below.
    var displayedText by remember(annotatedText) { mutableStateOf(annotatedText) }

    // Runs after each new layout of the main Text, so it sees the result of every change to
    // isExpanded or displayedText.
    LaunchedEffect(textLayout) {
        val layout = textLayout ?: return@LaunchedEffect
        if (isExpanded) {
            if (showReadLess) {
                // Built from annotatedText rather than displayedText, so repeated layouts produce
                // an equal string instead of appending readLessText again.
                displayedText = buildAnnotatedString {
                    append(annotatedText)
                    // The tap handler looks for this tag to collapse the text; its item is empty
                    // because only the tag is read.
                    pushStringAnnotation("show_more_tag", "")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(readLessText)
                    }
                    pop()
                }
            }
        } else if (!isExpanded && layout.hasVisualOverflow) {
            // Restores the string without readLessText once the text is collapsed and overflowing
            // again.
            displayedText = annotatedText
        }
    }

    // The outer Box lets the "Read more" row be aligned over the bottom end of the text.
    Box(modifier = modifier) {
        Box {
            Text(
                text = displayedText,
                modifier = Modifier
                    .background(backgroundColor)
                    .pointerInput(Unit) {
                        // Because onDoubleTap is supplied, single taps are reported only after the
                        // double-tap window passes; a double tap only collapses, never expands.
                        detectTapGestures(
                            onDoubleTap = {
                                if (isExpanded) {
                                    isExpanded = false
                                }
                            },
                            onTap = onTap@{ offset ->
                                val layout = textLayout
                                if (layout != null) {
                                    // Maps the tap to a character offset; only the first
                                    // annotation found at that offset is considered.
                                    val position = layout.getOffsetForPosition(offset)
                                    val match = displayedText.getStringAnnotations(position, position).firstOrNull()
                                    if (match != null) {
                                        when (match.tag) {
                                            "url" -> {
                                                // Returns even when the callback is null, so a tap
                                                // on a link or hashtag never reaches onClick.
                                                onLinkClick?.invoke(match.item)
                                                return@onTap
                                            }

                                            "hashtag" -> {
                                                onHashtagClick?.invoke(match.item)
                                                return@onTap
                                            }

                                            "show_more_tag" -> {
                                                isExpanded = false
                                                return@onTap
                                            }
                                        }
                                    }
                                }
                                // Reached when there is no layout yet, no annotation at the
                                // offset, or an annotation with another tag.
                                onClick?.invoke()
                            },
                        )
                    },
                textAlign = textAlign,
                maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
                inlineContent = inlineContent,
                onTextLayout = {
                    textLayout = it
                },
                style = textStyle,
            )
        }

        if (!isExpanded) {
            val layout = textLayout
            // hasVisualOverflow is true only when the text is cut at maxLines, so short texts
            // never show the button.
            if (layout != null && layout.hasVisualOverflow) {
                // Drawn over the end of the last visible line: the 48dp gradient fades the hidden
                // text into backgroundColor before the label, whose own background covers the text
                // beneath it.
                Row(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The fade is one font size tall, converted from sp to dp.
                    val fadeHeight = with(LocalDensity.current) { textStyle.fontSize.toDp() }
                    Spacer(
                        modifier = Modifier
                            .width(48.dp)
                            .height(fadeHeight)
                            .background(Brush.horizontalGradient(listOf(Color.Transparent, backgroundColor)))
                    )
                    Text(
                        text = stringResource(R.string.read_more),
                        modifier = Modifier
                            .background(backgroundColor)
                            .clickable {
                                // Lifting maxLines causes a new layout, which runs the effect that
                                // may append readLessText.
                                isExpanded = true
                            },
                        onTextLayout = {
                            readMoreSize = it.size
                        },
                        style = textStyle.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}

/**
 * Appends the children of [parent] with their markdown styles, handling the inline tags added by [parseLinks].
 */
fun AnnotatedString.Builder.appendNodes(
    parent: Node,
    colors: Colors,
    defaultSpanStyle: SpanStyle,
    textStyleConfig: TextStyleConfig,
) {
    // Walks the siblings in order and recurses into containers, so nested markdown keeps every
    // style pushed by its ancestors. HtmlInline literals not handled below append nothing.
    var child = parent.firstChild
    while (child != null) {
        when (child) {
            is Paragraph -> {
                appendNodes(child, colors, defaultSpanStyle, textStyleConfig)
            }

            is MdText -> {
                // Plain text is appended as it stands, under whatever styles are currently pushed.
                append(child.literal)
            }

            is MdImage -> {
                // The image destination becomes the alternate text, which the "imageUrl" content
                // loads; the image's own child text is not appended.
                appendInlineContent("imageUrl", child.destination)
            }

            is Emphasis -> {
                pushStyle(defaultSpanStyle.copy(fontStyle = FontStyle.Italic))
                appendNodes(child, colors, defaultSpanStyle, textStyleConfig)
                pop()
            }

            is StrongEmphasis -> {
                // A boldStyle from the config replaces the default bold span entirely rather than
                // merging with it.
                pushStyle(textStyleConfig.boldStyle ?: defaultSpanStyle.copy(fontWeight = FontWeight.Bold))
                appendNodes(child, colors, defaultSpanStyle, textStyleConfig)
                pop()
            }

            is Code -> {
                pushStyle(defaultSpanStyle.copy(fontFamily = FontFamily.Monospace))
                append(child.literal)
                pop()
            }

            is HardLineBreak -> append("\n")

            is Link -> {
                pushStyle(
                    textStyleConfig.linkStyle ?: defaultSpanStyle.copy(
                        color = colors.primary,
                        textDecoration = TextDecoration.Underline
                    )
                )
                // Style and annotation are pushed in that order, so the two pops below close both
                // once the link's children are appended.
                pushStringAnnotation("url", child.destination)
                appendNodes(child, colors, defaultSpanStyle, textStyleConfig)
                pop()
                pop()
            }

            is SoftLineBreak -> append(" \n")

            is HtmlInline -> when (child.literal) {
                "<a>" -> {
                    pushStyle(
                        textStyleConfig.linkStyle ?: defaultSpanStyle.copy(
                            color = colors.primary,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                    // Requires the node after "<a>" to be a Text node holding the URL, otherwise
                    // the cast throws; that text is appended by the next loop iteration under the
                    // link style.
                    pushStringAnnotation("url", (child.next as MdText).literal)
                }

                "</a>" -> {
                    // Closes the annotation and style opened by "<a>", so the tags must come in
                    // pairs as parserUrl writes them.
                    pop()
                    pop()
                }

                "<b>" -> {
                    pushStyle(textStyleConfig.boldStyle ?: defaultSpanStyle.copy(fontWeight = FontWeight.Bold))
                    // Recursing into the next sibling appends only that node's children, which a
                    // Text node has none of; the sibling itself is appended by the next loop
                    // iteration under the bold style.
                    appendNodes(child.next, colors, defaultSpanStyle, textStyleConfig)
                }

                "</b>" -> pop()

                "<htag>" -> {
                    pushStyle(
                        textStyleConfig.hashtagStyle ?: defaultSpanStyle.copy(
                            color = colors.primary,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                    // The item is the hashtag without '#', since parserHashTag strips them; the
                    // append below restores one for display, so "#summer" shows as "#summer" and
                    // reports "summer".
                    pushStringAnnotation("hashtag", (child.next as MdText).literal)
                    append("#")
                }

                "</htag>" -> {
                    pop()
                    pop()
                }

                "<time>" -> {
                    // Without a config timeStyle, the tagged text is set at 11sp in normal weight.
                    pushStyle(
                        textStyleConfig.timeStyle ?: defaultSpanStyle.copy(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    appendNodes(child.next, colors, defaultSpanStyle, textStyleConfig)
                }

                "</time>" -> pop()

                "<preText>" -> {
                    // The following text becomes the alternate text of the "prefix_text"
                    // placeholder, so it is shown only when the prefixText argument is null.
                    val next = child.next
                    if (next is MdText) {
                        pushStyle(defaultSpanStyle.copy(fontWeight = FontWeight.Bold))
                        print(next)
                        appendInlineContent("prefix_text", next.literal)
                        pop()
                        // The text is shown by the inline content, so skip its node.
                        child = next
                    }
                }
            }

            else -> {
                // Any other node type, such as a heading or list, resets weight and style to
                // normal and then appends its children with no separators added.
                pushStyle(defaultSpanStyle.copy(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal))
                appendNodes(child, colors, defaultSpanStyle, textStyleConfig)
                pop()
            }
        }
        // After "<preText>" the child was moved to the skipped text node, so this step moves past
        // it.
        child = child.next
    }
}

/**
 * Wraps hashtags in <htag> tags and web links in <a> tags so that they can be styled and tapped.
 */
fun parseLinks(input: String): String {
    return parserUrl(parserHashTag(input))
}

private fun parserHashTag(text: String): String {
    // Matches '#' at the start or after whitespace, then 1 to 50 characters that are neither
    // whitespace nor the listed punctuation, then an optional closing '#'; a longer run has only
    // its first 50 characters tagged.
    val hashTagRegex = Regex("""(?<=^|\s)#[^\s!@#$%^&*=+(){}:;|.,?<>`~]{1,50}#?""")
    return hashTagRegex.replace(text) { matchResult ->
        "<htag>" + matchResult.value.replace("#", "") + "</htag>"
    }
}

private fun parserUrl(text: String): String {
    val urlRegex = Regex("""\b(https?:\/\/|www.)\S*\.[^\s\n<>]*[^,.\s]""")
    return urlRegex.replace(text) { matchResult ->
        "<a>" + matchResult.value + "</a>"
    }
}
