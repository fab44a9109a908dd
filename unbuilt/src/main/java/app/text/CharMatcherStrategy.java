/*
 * Splitter strategy holding a CharMatcher; Splitter.split accepts only this strategy type.
 */
package app.text;

public class CharMatcherStrategy implements Splitter.Strategy {
    public final CharMatcher matcher;
    public CharMatcherStrategy(CharMatcher matcher) {
        this.matcher = matcher;
    }
}
