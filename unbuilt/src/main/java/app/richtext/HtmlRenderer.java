/*
 * Walks a jsoup node tree depth-first and appends it to a Compose AnnotatedString builder. Text
 * nodes go to the HTML handler under the inherited span style. The tags font, a, p, b, strong, i,
 * br and u change the style passed to children or add line breaks, and any other node passes its
 * parent's style down unchanged. Each element's style is merged from its parent's, so nested tags
 * combine. When a link handler is given, links are marked with a string annotation tagged "a" that
 * holds the href.
 */
package app.richtext;

import android.graphics.Color;

import app.functions.TernaryFunction;

import app.functions.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.BaselineShift;

import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import kotlin.text.StringsKt;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Appends an HTML node and its children to a styled text builder.
 */
public final class HtmlRenderer {

    /**
     * Recurses once per child with the style computed here. The builder is shared and changed in
     * place, so call order fixes text order. linkHandler is only tested for null, to decide
     * whether links get annotations.
     */
    public static final void appendNode(
            AnnotatedString.Builder builder,
            Node node, SpanStyle basicStyle,
            SpanStyle linkStyle,
            float defaultFontSize,
            final UnaryFunction linkHandler,
            final TernaryFunction mHtmlHandler) {
        if ((node instanceof TextNode)) {
            // The base style is pushed around the handler call and popped in finally, so anything
            // the handler appends carries that style. The pop still runs after the return inside
            // try, or if the handler throws.
            final int index1 = builder.pushStyle(basicStyle);
            try {
                String wholeText = ((TextNode) node).getWholeText();
                mHtmlHandler.invoke(builder, basicStyle, wholeText);
                return;
            } finally {
                builder.pop(index1);
            }
        }

        // Nodes that are neither text nor elements keep this placeholder tag, match no case and
        // render only their children with the parent's style.
        String tag = "unknownTag";
        if ((node instanceof Element)) {
            Element tempNode = (Element) node;
            tag = tempNode.normalName();
        }

        boolean needPop = false;
        SpanStyle curStyle = basicStyle;
        if (tag != null) {
            switch (tag) {
                case "font": {
                    String colorString = node.attr("color");
                    String fontSizeString = node.attr("size");
                    String fontWeightString = node.attr("weight");
                    // A blank weight defaults to normal. An unrecognised value falls to the
                    // parent's weight in the switch below.
                    if ((fontWeightString == null || StringsKt.isBlank(fontWeightString))) {
                        fontWeightString = "normal";
                    }

                    // A color without a leading # gets one, so "ff0000" becomes "#ff0000". A named
                    // color such as red becomes "#red", which Color.parseColor rejects by throwing
                    // IllegalArgumentException, and that aborts the render.
                    long fontColor = ((colorString == null || StringsKt.isBlank(colorString)) ? basicStyle.getColor() :
                            ColorKt.Color(Color.parseColor(!StringsKt.startsWith(colorString, "#", false) ? "#" + colorString : colorString)));
                    // An "sp" suffix is removed before parsing, so "14sp" and "14" both pass 14 to
                    // TextUnitKt.getSp. A non-numeric size throws NumberFormatException.
                    long fontSize = ((fontSizeString == null || StringsKt.isBlank(fontSizeString)) ? basicStyle.fontSize :
                            TextUnitKt.getSp(Float.parseFloat(StringsKt.replace(fontSizeString, "sp", "", false))));
                    FontWeight fontWeight;
                    // Keys match exactly and are case-sensitive, so "Bold" is not "bold" and falls
                    // to the default.
                    switch (fontWeightString) {
                        case "normal":
                            fontWeight = FontWeight.Companion.getNormal();
                            break;
                        case "extraBold":
                            fontWeight = FontWeight.Companion.getExtraBold();
                            break;
                        case "bold":
                            fontWeight = FontWeight.Companion.getBold();
                            break;
                        case "thin":
                            fontWeight = FontWeight.Companion.getThin();
                            break;
                        case "w100":
                            fontWeight = FontWeight.Companion.getW100();
                            break;
                        case "w200":
                            fontWeight = FontWeight.Companion.getW200();
                            break;
                        case "w300":
                            fontWeight = FontWeight.Companion.getW300();
                            break;
                        case "w400":
                            fontWeight = FontWeight.Companion.getW400();
                            break;
                        case "w500":
                            fontWeight = FontWeight.Companion.getW500();
                            break;
                        case "w600":
                            fontWeight = FontWeight.Companion.getW600();
                            break;
                        case "w700":
                            fontWeight = FontWeight.Companion.getW700();
                            break;
                        case "w800":
                            fontWeight = FontWeight.Companion.getW800();
                            break;
                        case "w900":
                            fontWeight = FontWeight.Companion.getW900();
                            break;
                        case "black":
                            fontWeight = FontWeight.Companion.getBlack();
                            break;
                        case "light":
                            fontWeight = FontWeight.Companion.getLight();
                            break;
                        case "extraLight":
                            fontWeight = FontWeight.Companion.getExtraLight();
                            break;
                        case "semiBold":
                            fontWeight = FontWeight.Companion.getSemiBold();
                            break;
                        default:
                            fontWeight = basicStyle.getFontWeight();
                            break;
                    }
                    SpanStyle nodeStyle = new SpanStyle(fontColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376);
                    // merge lets the attributes set here override the parent's and inherits the
                    // rest.
                    curStyle = basicStyle.merge(nodeStyle);
                    break;
                }
                case "a":
                    // The link style is merged over the parent style, so its set fields win and
                    // everything else is inherited.
                    curStyle = basicStyle.merge(linkStyle);
                    break;
                case "p":
                    // A paragraph gets a newline before its content and another after it; the
                    // closing one is appended at the end of the method, after the children.
                    builder.append("\n");
                    break;

                case "b":
                case "strong":
                    // b and strong merge in bold. Inside <font weight="thin">, for example, a <b>
                    // child renders bold, not thin.
                    FontWeight fontWeight1 = FontWeight.Companion.getBold();
                    SpanStyle nodeStyle1 = new SpanStyle(0L, 0L, fontWeight1, null, null, null, null, 0L, null, null, null, 0L, null, null, 16379);
                    curStyle = basicStyle.merge(nodeStyle1);
                    break;

                case "i":
                    FontStyle fontStyle1 = new FontStyle(1);
                    SpanStyle nodeStyle2 = new SpanStyle(0L, 0L, null, fontStyle1, null, null, null, 0L, null, null, null, 0L, null, null, 16375);
                    curStyle = basicStyle.merge(nodeStyle2);
                    break;
                case "br":
                    builder.append("\n");
                    Node pre = node.previousSibling();
                    // Only the immediate previous sibling is checked. In "<br>\n<br>" the previous
                    // sibling of the second br is a whitespace text node, so both breaks get the
                    // marker, and a br that is the first child has a null sibling, which also
                    // counts as not a br.
                    boolean isBrTag = pre instanceof Element && Intrinsics.areEqual(((Element) pre).normalName(), "br");
                    // Appends a styled zero-width character unless the previous node is also a line break
                    if (!isBrTag) {
                        // The copy keeps basicStyle and sets only a baseline shift, passing
                        // defaultFontSize as its multiplier.
                        builder.pushStyle(SpanStyle.copy(
                                basicStyle,
                                0L,
                                0L,
                                null,
                                null, null, null, null, 0L,
                                new BaselineShift(defaultFontSize),
                                null, null, 0L, null, null, 16127
                        ));
                        // The character is appended straight to the text so the pushed BaselineShift
                        // style covers one invisible character. The style is popped right after.
                        builder.append('\u200C');
                        builder.pop();
                    }

                    break;

                case "u":
                    // u merges an underline. Like merge in general, it replaces any decoration on
                    // the parent style instead of combining with it.
                    curStyle = basicStyle.merge(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, 12287));
                    break;
            }
        }

        // The annotation spans everything the children append, so its range covers the link text.
        // A missing href gives jsoup's empty string as the value.
        if (Intrinsics.areEqual(tag, "a") && linkHandler != null) {
            String url = node.attr("href");
            builder.pushStringAnnotation("a", url);
            needPop = true;
        }

        Iterable childNodes = node.childNodes();

        // Children render with curStyle, so the style set by this element covers its whole
        // subtree.
        for (Object o : childNodes) {
            Node childNode = (Node) o;
            appendNode(builder, childNode, curStyle, linkStyle, defaultFontSize, linkHandler, mHtmlHandler);
        }

        if (needPop) {
            builder.pop();
        }

        // Closing newline for a paragraph. An empty <p></p> therefore adds "\n\n".
        if (Intrinsics.areEqual(tag, "p")) {
            builder.append("\n");
        }
    }
}
