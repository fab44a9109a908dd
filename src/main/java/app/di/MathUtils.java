/*
 * Small numeric and string helpers.
 */
package app.di;

public final class MathUtils {

    public static float normalizeAndOffset(float a, float b, float c, float d) {
        // For example, (10, 2, 4, 1) gives (10 - 2) / 4 + 1 = 3, and c = 0 gives infinity or NaN.
        return ( a - b ) / c + d;
    }

    public static StringBuilder concatLabel(String prefix, long value, String suffix) {
        return new StringBuilder()
                .append(prefix)
                .append(value)
                .append(suffix);
    }
}
