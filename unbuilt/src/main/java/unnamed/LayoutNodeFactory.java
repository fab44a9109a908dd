package unnamed;

import androidx.compose.runtime.Updater;
import androidx.compose.ui.platform.o1_2;

import i1.u0_2;

import app.functions.p;

public final class LayoutNodeFactory {
    /**
     * Sets the view configuration, calls i(), then wraps composer6, not the first composer.
     */
    public static u0_2 createLayoutNode(i1.e_2 composer,
                                        o1_2 viewConfiguration, p set4, i1.e_2 composer6) {
        Updater.b(composer, viewConfiguration, set4);
        composer.i();
        return new u0_2<>(composer6);
    }
}
