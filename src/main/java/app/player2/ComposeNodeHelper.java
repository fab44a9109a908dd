/*
 * Pushes a layout's measure policy, density, layout direction and view configuration onto the
 * Compose UI node being emitted. Each value follows the same pattern: when its composer is
 * inserting a new node, or the remembered value no longer equals the new one, the new value is
 * remembered and its setter from ComposeUiNode.Companion is applied to the node; otherwise nothing
 * is written. Reuse is switched off around all four updates, and updaterComposer is returned
 * untouched for the caller to continue with.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ComposeNodeHelper {
    // Sets the measure policy, density, layout direction and view configuration on the current node.
    public static Composer emitUiNode(Composer composer, ComposeUiNode.Companion companion, Composer policyComposer, MeasurePolicy measurePolicy, Composer densityComposer, Density density, Composer directionComposer, LayoutDirection layoutDirection, Composer configurationComposer, ViewConfiguration viewConfiguration, Composer updaterComposer) {
        // disableReusing must be paired with the enableReusing after the updates; an early exit
        // between the two would leave reuse off.
        composer.disableReusing();
        Objects.requireNonNull(companion);
        // Example: on a recomposition with an equal MeasurePolicy the comparison matches and the
        // setter is skipped; while inserting, the setter runs whatever was remembered before.
        if (policyComposer.getInserting() || !Intrinsics.areEqual(policyComposer.rememberedValue(), measurePolicy)) { policyComposer.updateRememberedValue(measurePolicy); policyComposer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
        if (densityComposer.getInserting() || !Intrinsics.areEqual(densityComposer.rememberedValue(), density)) { densityComposer.updateRememberedValue(density); densityComposer.apply(density, ComposeUiNode.Companion.getSetDensity()); }
        if (directionComposer.getInserting() || !Intrinsics.areEqual(directionComposer.rememberedValue(), layoutDirection)) { directionComposer.updateRememberedValue(layoutDirection); directionComposer.apply(layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection()); }
        if (configurationComposer.getInserting() || !Intrinsics.areEqual(configurationComposer.rememberedValue(), viewConfiguration)) { configurationComposer.updateRememberedValue(viewConfiguration); configurationComposer.apply(viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration()); }
        composer.enableReusing();
        return updaterComposer;
    }
}
