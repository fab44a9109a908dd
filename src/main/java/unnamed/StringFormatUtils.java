/*
 * Formats a float or a color value between strings.
 */
package unnamed;


public final class StringFormatUtils {
    public static String concatWithFloat(String prefix, float value, String suffix) {
        // Float.toString formatting applies: ("x", 1.5f, "y") gives "x1.5y".
        return prefix + value + suffix;
    }

    public static void appendLongAndString(long staticParamLong1, StringBuilder staticParamStringBuilder, String staticParamString2) {
        // Appends into the caller's builder in place and returns nothing.
        staticParamStringBuilder.append(ColorStrings.colorToString(staticParamLong1));
        staticParamStringBuilder.append(staticParamString2);
    }
}
