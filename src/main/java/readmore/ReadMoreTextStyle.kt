package readmore

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/** The look of a read-more text, given as the span style of its characters. */
class ReadMoreTextStyle(val spanStyle: SpanStyle) {
    fun toTextStyle(): TextStyle = TextStyle.Default.merge(spanStyle)
}
