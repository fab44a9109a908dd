/*
 * Builds strings from parts with Java concatenation.
 */
package unnamed;

public final class StringConcatUtils {
    public static String concatStringInt(String string, int integer, String string2, int integer2) {
        // For ("a", 1, "b", 2) the result is "a1b2"; a null string becomes "null".
        return string + integer + string2 + integer2;
    }

    public static StringBuilder newStringBuilder(String string) {
        return new StringBuilder().append(string);
    }
}
