/*
 * getClassNameFormatted appends cls's simple name, the separator, the simple name again and the
 * suffix, and returns all the builder holds, earlier text included. endGroupsAndNode closes two
 * replaceable groups, a node and three more groups, which must mirror the starts the caller made.
 */
package app.player2;

import androidx.compose.runtime.Composer;

public final class ClassNameFormatter {
    public static String getClassNameFormatted(Class<?> cls, StringBuilder builder, String separator, String suffix) {
        builder.append(cls.getSimpleName());
        builder.append(separator);
        builder.append(cls.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static void endGroupsAndNode(Composer composer) {
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
