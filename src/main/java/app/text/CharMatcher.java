package app.text;

public abstract class CharMatcher implements Predicate<Character> {
    /**
     * Returns the index in {@code sequence} of the first matching character, starting from the
     * {@code start} position, or {@code -1} if no character matching this matcher is found.
     */
    public int indexIn(CharSequence sequence, int start) {
        int length = sequence.length();
        com.google.common.base.Preconditions.checkPositionIndex(start, length);
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Determines a true or false value for the given character.
     */
    public abstract boolean matches(char c);
    public static final class NoneMatcher extends DescribedMatcher {
        public static final NoneMatcher NONE = new NoneMatcher();
        public NoneMatcher() {
            super("CharMatcher.none()");
        }
        @Override
        public int indexIn(CharSequence sequence, int start) {
            com.google.common.base.Preconditions.checkPositionIndex(start, sequence.length());
            return -1;
        }
        @Override
        public boolean matches(char c) {
            return false;
        }
    }
    /**
     * Matches exactly one character.
     */
    public static final class SingleChar extends AbstractCharMatcher {
        public final char character;
        public SingleChar(char c) {
            this.character = c;
        }
        @Override
        public boolean matches(char c) {
            return c == character;
        }
        @Override
        public String toString() {
            char c = this.character;
            // the four hex digits fill the last four slots
            char[] chars = new char[6];
            for (int i = 0; i < 4; i++) {
                chars[5 - i] = "0123456789ABCDEF".charAt(c & 0xF);
                c >>= 4;
            }
            String hex = String.copyValueOf(chars);
            int capacity = String.valueOf(hex).length() + 18;
            return new StringBuilder(capacity).append("CharMatcher.is('").append(hex).append("')").toString();
        }
    }
    /**
     * Matcher whose string form is a fixed description.
     */
    public abstract static class DescribedMatcher extends AbstractCharMatcher {
        public final String description;
        public DescribedMatcher(String description) {
            this.description = description;
        }
        @Override
        public final String toString() {
            return description;
        }
    }
    public abstract static class AbstractCharMatcher extends CharMatcher {
        @Deprecated
        @Override
        public boolean apply(Character character) {
            return matches(character);
        }
    }
}
