package app.text;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class Joiner {
    public final String separator;
    /**
     * Returns a joiner with the given separator string.
     *
     * @param separator the text that should appear between consecutive values in the output.
     */
    public static Joiner on(char separator) {
        return new Joiner(String.valueOf(separator));
    }
    public Joiner(String separator) {
        Objects.requireNonNull(separator);
        this.separator = separator;
    }
    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator, to {@code builder}.
     */
    public final StringBuilder appendTo(StringBuilder builder, Iterator<?> parts) {
        try {
            Objects.requireNonNull(builder);
            if (parts.hasNext()) {
                ((Appendable) builder).append(toCharSequence(parts.next()));
                while (parts.hasNext()) {
                    ((Appendable) builder).append(separator);
                    ((Appendable) builder).append(toCharSequence(parts.next()));
                }
            }
            return builder;
        } catch (IOException impossible) {
            throw new AssertionError(impossible);
        }
    }
    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public final String join(Iterable<?> parts) {
        Iterator<?> iterator = parts.iterator();
        StringBuilder builder = new StringBuilder();
        appendTo(builder, iterator);
        return builder.toString();
    }
    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator, to {@code builder}.
     */
    public final StringBuilder appendTo(StringBuilder builder, Iterable<?> parts) {
        appendTo(builder, parts.iterator());
        return builder;
    }
    public CharSequence toCharSequence(Object o) {
        Objects.requireNonNull(o);
        return o instanceof CharSequence ? (CharSequence) o : o.toString();
    }
}
