package app.player;

import androidx.compose.ui.platform.CompositionLocalsKt;

public final class ComposeContextHelper {
    /**
     * startReplaceableGroup(key) has to be called before reading LocalDensity. Callers cast the returned
     * Object.
     */
    public static Object currentContext(androidx.compose.runtime.Composer composer, int key) {
        composer.startReplaceableGroup(key);
        return composer.consume(CompositionLocalsKt.getLocalDensity());
    }
}
