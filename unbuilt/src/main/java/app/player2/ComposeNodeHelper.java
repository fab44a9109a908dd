package app.player2;

import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.o1_2;
import androidx.compose.ui.unit.LayoutDirection;

import f3.b_2;

import i1.e_2;
import i1.u0_2;

import java.util.Objects;

import m2.x_2;

public final class ComposeNodeHelper {
    // Sets the measure policy, density, layout direction and view configuration on the current node.
    public static u0_2 emitUiNode(e_2 composer, ComposeUiNode.Companion companion, e_2 policyComposer, x_2 measurePolicy, e_2 densityComposer, b_2 density, e_2 directionComposer, LayoutDirection layoutDirection, e_2 configurationComposer, o1_2 viewConfiguration, e_2 updaterComposer) {
        composer.v();
        // Only the argument is checked; the setters are read statically from
        // ComposeUiNode.Companion.
        Objects.requireNonNull(companion);
        Updater.b(policyComposer, measurePolicy, ComposeUiNode.Companion.e);
        Updater.b(densityComposer, density, ComposeUiNode.Companion.d);
        Updater.b(directionComposer, layoutDirection, ComposeUiNode.Companion.f);
        Updater.b(configurationComposer, viewConfiguration, ComposeUiNode.Companion.g);
        composer.i();
        return new u0_2<>(updaterComposer);
    }
}
