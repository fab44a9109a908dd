/*
 * Splits a character sequence into strings through a pluggable Strategy. A Splitter built here
 * never trims (its trimmer is the match-nothing matcher) and has no practical piece limit. split
 * drains a SplittingIterator, whose SplitterState base copies the splitter's trimmer and limit and
 * holds its own offset into the input, so each call works on fresh per-call state.
 */
package app.text;

import com.google.common.collect.AbstractIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Splitter {
    public final Strategy strategy;
    public final CharMatcher trimmer;
    public final int limit;
    public Splitter(Strategy strategy) {
        CharMatcher.NoneMatcher trimmer = CharMatcher.NoneMatcher.NONE;
        this.strategy = strategy;
        this.trimmer = trimmer;
        // Integer.MAX_VALUE acts as the no-limit default for the number of pieces.
        this.limit = Integer.MAX_VALUE;
    }
    /**
     * Splits {@code sequence} into string components and returns them as an immutable list.
     *
     * @param sequence the sequence of characters to split
     */
    public List<String> split(CharSequence sequence) {
        Objects.requireNonNull(sequence);
        Strategy strategy = this.strategy;
        // A Strategy of any other type fails here with ClassCastException.
        CharMatcherStrategy matcherStrategy = (CharMatcherStrategy) strategy;
        Objects.requireNonNull(matcherStrategy);
        AbstractIterator<String> iterator = new SplittingIterator(matcherStrategy, this, sequence);
        List<String> result = new ArrayList<>();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        // The list is collected into a private ArrayList and returned as an unmodifiable view, so
        // callers cannot change the result.
        return Collections.unmodifiableList(result);
    }
    public interface Strategy {
    }
    /**
     * Per-call iteration state; offset starts at 0 and limit is a mutable copy, so each split call
     * begins from the start of the input with the full limit.
     */
    public abstract static class SplitterState extends AbstractIterator<String> {
        public final CharMatcher trimmer;
        public final boolean omitEmptyStrings;
        public int offset = 0;
        public int limit;
        public final CharSequence toSplit;
        public SplitterState(Splitter splitter, CharSequence toSplit) {
            this.trimmer = splitter.trimmer;
            // Empty pieces are always kept, since no constructor path sets this flag.
            this.omitEmptyStrings = false;
            this.limit = splitter.limit;
            this.toSplit = toSplit;
        }
    }
}
