/*
 * Closes eight replaceable groups and two nodes that a caller opened on one Composer, innermost
 * first, in the exact order they must unwind.
 */
package unnamed;

public final class ComposerCleanup {
    public static void endComposerGroups(androidx.compose.runtime.Composer composer) {
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
