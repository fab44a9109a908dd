package app.player;

import androidx.compose.ui.platform.CompositionLocalsKt;

public final class ComposeContextHelper {
    /**
     * f(key) has to be called before reading CompositionLocalsKt.e. Callers cast the returned
     * Object.
     */
    public static Object currentContext(i1.e_2 composer, int key) {
        composer.f(key);
        return composer.r(CompositionLocalsKt.e);
    }
}
