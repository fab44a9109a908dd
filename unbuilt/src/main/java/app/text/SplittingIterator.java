/*
 * Per-call splitting state that adds the CharMatcherStrategy to the shared SplitterState fields.
 */
package app.text;

public class SplittingIterator extends Splitter.SplitterState {
    public final CharMatcherStrategy splitter;
    public SplittingIterator(CharMatcherStrategy splitter, Splitter outer, CharSequence toSplit) {
        super(outer, toSplit);
        this.splitter = splitter;
    }
}
