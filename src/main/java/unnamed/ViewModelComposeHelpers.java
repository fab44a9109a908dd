/*
 * Provides a view model factory shim and one routine that pushes four layout properties into
 * composer nodes. createComposeNode disables reuse on the first composer. It then handles measure
 * policy, density, layout direction and view configuration, in that order. For each it checks the
 * matching companion and updates the matching composer only when needed, and finally it re-enables
 * reuse.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.MeasurePolicy;

public final class ViewModelComposeHelpers {
    public static ViewModel createViewModel(ViewModelProvider.Factory factory, Class modelClass, CreationExtras extras) {
        // Both arguments are null-checked, but only modelClass is handed to the factory; extras go
        // no further.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extras, "extras");
        return factory.create(modelClass);
    }

    public static Composer createComposeNode(Composer composer,
                                         ComposeUiNode.Companion companion, Composer composer2,
                                         MeasurePolicy resolver, Function2 set,
                                         ComposeUiNode.Companion companion2, Composer composer3,
                                         Density density, Function2 set2,
                                         ComposeUiNode.Companion companion3, Composer composer4,
                                         LayoutDirection layoutDirection, Function2 set3,
                                         ComposeUiNode.Companion companion4, Composer composer5,
                                         ViewConfiguration viewConfiguration, Function2 set4, Composer composer6) {
        // Reuse stays disabled across all four property updates until enableReusing() at the end.
        composer.disableReusing();
        // A null companion throws NullPointerException after disableReusing() has run, so the closing enableReusing() is
        // never reached.
        Objects.requireNonNull(companion);
        // Each block follows one rule: on insertion, or when the remembered value differs by
        // equals, store the new value and run its setter; an equal value on recomposition skips
        // the setter.
        if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), resolver)) { composer2.updateRememberedValue(resolver); composer2.apply(resolver, set); }
        Objects.requireNonNull(companion2);
        // Density is checked on its own composer, regardless of whether the measure policy
        // changed.
        if (composer3.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer3.rememberedValue(), density)) { composer3.updateRememberedValue(density); composer3.apply(density, set2); }
        Objects.requireNonNull(companion3);
        if (composer4.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer4.rememberedValue(), layoutDirection)) { composer4.updateRememberedValue(layoutDirection); composer4.apply(layoutDirection, set3); }
        Objects.requireNonNull(companion4);
        // The view configuration is updated last, by the same rule with set4.
        if (composer5.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer5.rememberedValue(), viewConfiguration)) { composer5.updateRememberedValue(viewConfiguration); composer5.apply(viewConfiguration, set4); }
        composer.enableReusing();
        // The result is composer6, not the composer that received the updates.
        return composer6;
    }
}
