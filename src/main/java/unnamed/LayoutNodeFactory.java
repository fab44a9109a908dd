/*
 * Pushes a ViewConfiguration into a composer node when needed and re-enables reuse.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ViewConfiguration;

import kotlin.jvm.functions.Function2;

public final class LayoutNodeFactory {
    /**
     * Sets the view configuration, calls enableReusing(), then returns composer6, not the first composer.
     */
    public static Composer createLayoutNode(Composer composer,
                                        ViewConfiguration viewConfiguration, Function2 set4, Composer composer6) {
        // Runs set4 only on first insertion or when the remembered value no longer equals
        // viewConfiguration, so an unchanged configuration skips the setter on recomposition.
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), viewConfiguration)) { composer.updateRememberedValue(viewConfiguration); composer.apply(viewConfiguration, set4); }
        // Runs whether or not the update above happened.
        composer.enableReusing();
        return composer6;
    }
}
