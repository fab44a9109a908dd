package com.garbetor.syc.presentation.common.views.rich_text;

import app.primitives.VoidValue;
import java.util.LinkedHashMap;
import app.functions.TernaryFunction;
import app.functions.UnaryFunction;
import mk.NullChecks;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import t2.StyledText;
import t2.TextStyleSpec;
import vk.StringOps;
import theme.ThemeColor;
import app.richtext.HtmlRenderer;
import app.richtext.ParseResult;
import z0.InlineContent;

public final class RichTextBuilder {

    public static final RichTextBuilder INSTANCE = new RichTextBuilder();

    /**
     * Builds styled text from text, either as plain content or as HTML, and wraps the result in a
     * ParseResult.
     */
    public final ParseResult parse(
        String text,
        ThemeColor themeColor,
        TextStyleSpec textStyle,
        TextStyleSpec linkStyle,
        TextStyleSpec hashtagStyle,
        UnaryFunction onClick,
        TernaryFunction onLink,
        UnaryFunction spanColorProvider,
        UnaryFunction spanStyleProvider,
        boolean appendAsSingleString,
        boolean useSmartQuotes,
        boolean linkify,
        boolean inlineContent,
        boolean spannableString,
        float lineSpacing) {

        NullChecks.checkParameter(text, "text");
        NullChecks.checkParameter(themeColor, "themeColor");
        NullChecks.checkParameter(textStyle, "textStyle");
        NullChecks.checkParameter(linkStyle, "linkStyle");
        NullChecks.checkParameter(hashtagStyle, "hashtagStyle");

        LinkedHashMap<String, InlineContent> map = new LinkedHashMap<>();
        StyledText.Builder builder = new StyledText.Builder(0, 1);

        // Runs on the empty builder, before any text is appended.
        if (spanColorProvider != null) {
            spanColorProvider.invoke(builder);
        }

        TernaryFunction<StyledText.Builder, TextStyleSpec, String, VoidValue> tapAction =
            new GJWRichTextParser$parse$annotatedString$1$1$1(
                onLink,
                linkStyle,
                linkify,
                useSmartQuotes,
                inlineContent,
                spannableString);

        // Plain text is appended as is; otherwise line breaks become <br/> and the text is rendered as HTML.
        if (!appendAsSingleString) {
            tapAction.invoke(builder, textStyle, text);
        } else {
            // Example: "a\nb" becomes "a<br/>b"; the HTML parser would otherwise treat a bare
            // newline as ordinary whitespace.
            String html = StringOps.replace(text, "\n", "<br/>", false, 4);
            Document doc = Parser.parse(html, "");

            // Parser.parse wraps the content in html, head and body elements, so rendering starts
            // at body to skip that wrapper.
            Element body = doc.body();

            HtmlRenderer.appendNode(
                builder,
                body,
                textStyle,
                linkStyle,
                lineSpacing,
                onClick,
                tapAction);
        }

        // Runs after all text is appended, so it sees the full content before build.
        if (spanStyleProvider != null) {
            spanStyleProvider.invoke(builder);
        }

        StyledText annotated = builder.build();

        return new ParseResult(annotated, map);
    }
}
