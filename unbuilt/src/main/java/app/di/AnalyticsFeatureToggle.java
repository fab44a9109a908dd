/*
 * Feature-manager callback that switches FeatureModule on when the feature check reports enabled.
 * It also holds a static helper that builds an enter transition from a tween spec.
 */
package app.di;

import androidx.compose.animation.AnimatedContentTransitionScope;

import app.functions.UnaryFunction;

import com.facebook.internal.FeatureManager;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import androidx.compose.animation.core.Easing;

import fbfeature.FeatureModule;

import androidx.compose.animation.core.AnimationSpecKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.animation.EnterTransition;

public final class AnalyticsFeatureToggle implements FeatureManager.Callback {
    public static final AnalyticsFeatureToggle INSTANCE = new AnalyticsFeatureToggle();

    @Override
    public void onCompleted(boolean enabled) {
        // A false result does nothing and leaves FeatureModule as it was.
        if (enabled) {
            FeatureModule instance = FeatureModule.INSTANCE;
            // The static flag is set before enable() runs, so it stays true if enable() throws.
            // Any Throwable from this block goes to CrashShieldHandler instead of the caller.
            if (!CrashShieldHandler.isObjectCrashing(FeatureModule.class)) {
                // Runs only while CrashShieldHandler does not report FeatureModule as crashing.
                try {
                    FeatureModule instance2 = FeatureModule.INSTANCE;
                    FeatureModule.enabled = true;
                    instance2.enable();
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, FeatureModule.class);
                }
            }
        }
    }

    public static EnterTransition animateSizedContent(AnimatedContentTransitionScope AnimatedContentScope_this, String fieldName, int initialWidth, int initialHeight, Easing animationSpec, int animationFlags, AnimatedContentTransitionScope AnimatedContentScope_this2, int targetLabel, UnaryFunction unaryFunction, int unaryFlags) {
        // Only the first scope is null-checked, with fieldName as the reported name; the second
        // scope is the one passed on.
        Intrinsics.checkNotNullParameter(AnimatedContentScope_this, fieldName);
        // initialWidth, initialHeight, animationSpec and animationFlags become the arguments of
        // tween$default. That spec then goes with targetLabel, unaryFunction and unaryFlags to
        // AnimatedContentScope.h.
        return AnimatedContentScope.h(AnimatedContentScope_this2, targetLabel, AnimationSpecKt.tween$default(initialWidth, initialHeight, animationSpec, animationFlags, null), unaryFunction, unaryFlags);
    }
}
