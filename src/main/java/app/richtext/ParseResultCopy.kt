package app.richtext

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

/** A parse result with the given parts replaced; the parts not named stay as they are. */
fun ParseResult.copy(
    annotatedString: AnnotatedString = this.annotatedString,
    inlineTextContents: Map<String, InlineTextContent> = this.inlineTextContents,
): ParseResult = ParseResult(annotatedString, inlineTextContents)
