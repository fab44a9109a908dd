package markdown

import androidx.compose.ui.text.SpanStyle

/**
 * Span styles for the marked-up parts of a read-more text; a null style keeps the default one.
 */
data class TextStyleConfig(
    val boldStyle: SpanStyle? = null,
    val linkStyle: SpanStyle? = null,
    val hashtagStyle: SpanStyle? = null,
    val timeStyle: SpanStyle? = null,
)
