package unnamed;

import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.o1_2;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import i1.u0_2;

import java.util.Objects;

import app.functions.p;

import m2.x_2;

public final class ViewModelComposeHelpers {
    /**
     * Only modelClass reaches the factory; extras goes no further than the check above.
     */
    public static ViewModel createViewModel(ViewModelProvider.Factory factory, Class modelClass, d5.a_2 extras) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extras, "extras");
        return factory.create(modelClass);
    }

    /**
     * Sets four values in fixed order: resolver, density, layout direction, view configuration.
     * Each companion is only required to be non-null.
     */
    public static u0_2 createComposeNode(i1.e_2 composer,
                                         ComposeUiNode.Companion companion, i1.e_2 composer2,
                                         x_2 resolver, p set,
                                         ComposeUiNode.Companion companion2, i1.e_2 composer3,
                                         f3.b_2 density, p set2,
                                         ComposeUiNode.Companion companion3, i1.e_2 composer4,
                                         LayoutDirection layoutDirection, p set3,
                                         ComposeUiNode.Companion companion4, i1.e_2 composer5,
                                         o1_2 viewConfiguration, p set4, i1.e_2 composer6) {
        composer.v();
        // A null companion throws NullPointerException after v() has run, so the closing i() is
        // never reached.
        Objects.requireNonNull(companion);
        Updater.b(composer2, resolver, set);
        Objects.requireNonNull(companion2);
        Updater.b(composer3, density, set2);
        Objects.requireNonNull(companion3);
        Updater.b(composer4, layoutDirection, set3);
        Objects.requireNonNull(companion4);
        Updater.b(composer5, viewConfiguration, set4);
        composer.i();
        // The result wraps composer6, not the composer that received the updates.
        return new u0_2<>(composer6);
    }
}
