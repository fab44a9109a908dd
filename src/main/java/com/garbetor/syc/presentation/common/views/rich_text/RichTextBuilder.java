/*
 * Builds a Compose AnnotatedString from either plain text or HTML and returns it in a ParseResult
 * together with an inline-content map. The optional prefix appender writes first, then the body,
 * then the optional suffix appender, all into one builder, so output order follows call order.
 * Plain text goes straight to a RichTextRunAppender. HTML is parsed with jsoup and walked by
 * HtmlWalker, which receives that same appender for its text runs.
 */
package com.garbetor.syc.presentation.common.views.rich_text;

import kotlin.Unit;
import java.util.LinkedHashMap;
import app.functions.TernaryFunction;
import app.functions.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import kotlin.text.StringsKt;
import theme.SYColors;
import app.richtext.HtmlWalker;
import app.richtext.ParseResult;
import androidx.compose.foundation.text.InlineTextContent;

public final class RichTextBuilder {

    /**
     * parse uses no instance fields, so callers can share this one instance.
     */
    public static final RichTextBuilder INSTANCE = new RichTextBuilder();

    public final ParseResult parse(
        String text,
        SYColors themeColor,
        SpanStyle textStyle,
        SpanStyle linkStyle,
        SpanStyle hashtagStyle,
        UnaryFunction onClick,
        TernaryFunction customTagHandler,
        UnaryFunction appendPrefix,
        UnaryFunction appendSuffix,
        boolean isHtml,
        boolean renderLinks,
        boolean keepLineBreaks,
        boolean renderImages,
        boolean renderLists,
        float lineSpacing) {

        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(themeColor, "themeColor");
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        Intrinsics.checkNotNullParameter(linkStyle, "linkStyle");
        Intrinsics.checkNotNullParameter(hashtagStyle, "hashtagStyle");

        // Handed unchanged to the ParseResult; parse itself adds no entries to it.
        LinkedHashMap<String, InlineTextContent> map = new LinkedHashMap<>();
        AnnotatedString.Builder builder = new AnnotatedString.Builder();

        // Runs before the body so prefix content comes first; a null prefix adds nothing.
        if (appendPrefix != null) {
            appendPrefix.invoke(builder);
        }

        // Configured once from the rendering flags and used by both branches, so plain text and
        // HTML text runs get the same settings.
        TernaryFunction<AnnotatedString.Builder, SpanStyle, String, Unit> runAppender =
            new RichTextRunAppender(
                customTagHandler,
                linkStyle,
                keepLineBreaks,
                renderLinks,
                renderImages,
                renderLists);

        // Plain text is appended as is; otherwise line breaks become <br/> and the text is rendered as HTML.
        if (!isHtml) {
            runAppender.invoke(builder, textStyle, text);
        } else {
            // A literal, case-sensitive replace, so "a\nb" becomes "a<br/>b"; without it, HTML
            // parsing would fold the newline into whitespace and lose the break.
            String html = StringsKt.replace(text, "\n", "<br/>", false);
            Document doc = Parser.parse(html, "");

            // jsoup places parsed content under body, so walking from here skips head content.
            Element body = doc.body();

            HtmlWalker.appendNode(
                builder,
                body,
                textStyle,
                linkStyle,
                lineSpacing,
                onClick,
                runAppender);
        }

        if (appendSuffix != null) {
            appendSuffix.invoke(builder);
        }

        AnnotatedString annotated = builder.toAnnotatedString();

        return new ParseResult(annotated, map);
    }
}
