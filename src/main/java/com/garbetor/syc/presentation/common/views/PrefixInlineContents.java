/*
 * Wraps a list of string and InlineTextContent pairs as a value: equality and hash come from the
 * list, so two holders match only when their lists hold equal pairs in the same order.
 */
package com.garbetor.syc.presentation.common.views;

import java.util.List;

import androidx.compose.foundation.text.InlineTextContent;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PrefixInlineContents {
    public final List<Pair<String, InlineTextContent>> contents;

    public PrefixInlineContents(List<Pair<String, InlineTextContent>> contents) {
        this.contents = contents;
    }

    @Override
    public String toString() {
        return new StringBuilder("PrefixInlineContents(contents=").append(this.contents).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because equal lists have equal hash codes.
        return this.contents.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof PrefixInlineContents) ? false : Intrinsics.areEqual(this.contents, ((PrefixInlineContents) other).contents);
        }
    }
}
