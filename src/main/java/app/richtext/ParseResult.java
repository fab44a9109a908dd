/*
 * Pairs an AnnotatedString with a map from string keys to InlineTextContent as one immutable
 * value, with null checks on both parts, value equality, a matching hash and a readable toString.
 * copy$default builds a changed copy, taking each masked field from an existing result and the
 * rest from its arguments.
 */
package app.richtext;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class ParseResult {
    public final androidx.compose.ui.text.AnnotatedString annotatedString;
    public final Map<String, androidx.compose.foundation.text.InlineTextContent> inlineTextContents;

    public static ParseResult copy$default(ParseResult parseResult, androidx.compose.ui.text.AnnotatedString annotatedString, Map map, int i) {
        // Only the bits set in i take their value from parseResult; the others keep the arguments.
        if ((i & 1) != 0) {
            annotatedString = parseResult.annotatedString;
        }
        if ((i & 2) != 0) {
            map = parseResult.inlineTextContents;
        }
        // The checks run on the resolved values, so a null argument is fine when its bit takes the
        // old field; the constructor then checks both again.
        Intrinsics.checkNotNullParameter(annotatedString, "annotatedString");
        Intrinsics.checkNotNullParameter(map, "inlineTextContents");
        return new ParseResult(annotatedString, map);
    }

    public ParseResult(androidx.compose.ui.text.AnnotatedString annotatedString, Map<String, androidx.compose.foundation.text.InlineTextContent> inlineTextContents) {
        Intrinsics.checkNotNullParameter(annotatedString, "annotatedString");
        Intrinsics.checkNotNullParameter(inlineTextContents, "inlineTextContents");
        this.annotatedString = annotatedString;
        this.inlineTextContents = inlineTextContents;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParseResult)) {
            return false;
        }
        ParseResult parseResult = (ParseResult) obj;
        if (!Intrinsics.areEqual(this.annotatedString, parseResult.annotatedString)) {
            return false;
        }
        // Map comparison uses Map.equals, so two results with equal entries match whatever map
        // class holds them.
        if (!Intrinsics.areEqual(this.inlineTextContents, parseResult.inlineTextContents)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: an annotatedString hash of 2 and a map hash of 5 give 2 * 31 + 5 = 67; equal
        // results agree on both inputs and so on the hash.
        return this.inlineTextContents.hashCode() + (this.annotatedString.hashCode() * 31);
    }

    public String toString() {
        StringBuilder newStringBuilder = StringConcatUtils.newStringBuilder("ParseResult(annotatedString=");
        // The Object cast selects append(Object), which appends String.valueOf of the
        // AnnotatedString.
        newStringBuilder.append((Object) this.annotatedString);
        newStringBuilder.append(", inlineTextContents=");
        newStringBuilder.append(this.inlineTextContents);
        newStringBuilder.append(')');
        return newStringBuilder.toString();
    }
}
