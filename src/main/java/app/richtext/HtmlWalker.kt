package app.richtext

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import app.functions.TernaryFunction

/**
 * Appends an HTML node tree (jsoup) to a styled text builder: the rich-text stack's HTML walker, in
 * place of the left-out HtmlRenderer copy. Elements only work out the style of their children
 * (font color/size/weight, a, b/strong, i/em, u) or add line breaks (p, br); each text node is
 * handed, under its style, to [textHandler], which appends it (plain or with its URLs linked).
 * A link's text carries an "a" annotation with its href when [onLinkClick] is given.
 */
object HtmlWalker {

    @JvmStatic
    fun appendNode(
        builder: AnnotatedString.Builder,
        node: Node,
        basicStyle: SpanStyle,
        linkStyle: SpanStyle,
        lineSpacing: Float,
        onLinkClick: Any?,
        textHandler: TernaryFunction<AnnotatedString.Builder, SpanStyle, String, Unit>,
    ) {
        if (node is TextNode) {
            val index = builder.pushStyle(basicStyle)
            try {
                textHandler.invoke(builder, basicStyle, node.wholeText)
            } finally {
                builder.pop(index)
            }
            return
        }
        val tag = (node as? Element)?.normalName()
        var style = basicStyle
        when (tag) {
            "font" -> style = basicStyle.merge(fontStyle(node, basicStyle))
            "a" -> style = basicStyle.merge(linkStyle)
            "b", "strong" -> style = basicStyle.merge(SpanStyle(fontWeight = FontWeight.Bold))
            "i", "em" -> style = basicStyle.merge(SpanStyle(fontStyle = FontStyle.Italic))
            "u" -> style = basicStyle.merge(SpanStyle(textDecoration = TextDecoration.Underline))
            "p" -> builder.append("\n")
            "br" -> {
                builder.append("\n")
                // A line break after text gets an invisible character shifted by lineSpacing, which
                // opens the space between the lines; a run of breaks gets it once.
                val previous = node.previousSibling()
                if (!(previous is Element && previous.normalName() == "br")) {
                    builder.pushStyle(basicStyle.copy(baselineShift = BaselineShift(lineSpacing)))
                    builder.append('\u200C')
                    builder.pop()
                }
            }
        }
        val annotated = tag == "a" && onLinkClick != null
        if (annotated) {
            builder.pushStringAnnotation("a", node.attr("href"))
        }
        for (child in node.childNodes()) {
            appendNode(builder, child, style, linkStyle, lineSpacing, onLinkClick, textHandler)
        }
        if (annotated) {
            builder.pop()
        }
        if (tag == "p") {
            builder.append("\n")
        }
    }

    /** The style a font tag sets: a blank attribute keeps the inherited value. */
    private fun fontStyle(node: Node, basicStyle: SpanStyle): SpanStyle {
        val color = node.attr("color")
        val size = node.attr("size")
        val weight = node.attr("weight").ifBlank { "normal" }
        return SpanStyle(
            color = if (color.isBlank()) basicStyle.color
            else Color(AndroidColor.parseColor(if (color.matches(Regex("[0-9a-fA-F]+"))) "#$color" else color)),
            fontSize = if (size.isBlank()) basicStyle.fontSize else size.replace("sp", "").toFloat().sp,
            fontWeight = FONT_WEIGHTS[weight] ?: basicStyle.fontWeight,
        )
    }

    private val FONT_WEIGHTS = mapOf(
        "normal" to FontWeight.Normal, "bold" to FontWeight.Bold, "extraBold" to FontWeight.ExtraBold,
        "semiBold" to FontWeight.SemiBold, "light" to FontWeight.Light, "extraLight" to FontWeight.ExtraLight,
        "thin" to FontWeight.Thin, "black" to FontWeight.Black,
        "w100" to FontWeight.W100, "w200" to FontWeight.W200, "w300" to FontWeight.W300,
        "w400" to FontWeight.W400, "w500" to FontWeight.W500, "w600" to FontWeight.W600,
        "w700" to FontWeight.W700, "w800" to FontWeight.W800, "w900" to FontWeight.W900,
    )
}
