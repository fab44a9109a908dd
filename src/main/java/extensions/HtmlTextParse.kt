package extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.functions.TernaryFunction
import app.richtext.HtmlWalker
import org.jsoup.nodes.Node

/**
 * Appends the HTML below [node] to this builder (HtmlWalker): [textHandler] appends each text run
 * under its style; links carry an "a" annotation when [onLinkClick] is given.
 */
fun AnnotatedString.Builder.parse(
    node: Node,
    textStyle: SpanStyle,
    linkStyle: SpanStyle,
    onLinkClick: ((String) -> Unit)?,
    textHandler: AnnotatedString.Builder.(SpanStyle, String) -> Unit,
) = HtmlWalker.appendNode(
    this,
    node,
    textStyle,
    linkStyle,
    0f,
    onLinkClick,
    TernaryFunction<AnnotatedString.Builder, SpanStyle, String, Unit> { b, s, t -> b.textHandler(s, t) },
)
