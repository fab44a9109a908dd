package app.di;

import androidx.compose.animation.AnimatedContentScope;

import app.functions.UnaryFunction;

import com.facebook.internal.FeatureManager;

import crashguard.CrashGuard;

import androidx.compose.animation.core.Easing;

import fbfeature.FeatureModule;

import jvm.AnimationSpecs;
import kotlin.jvm.internal.Intrinsics;

import transitions.ContentTransition;

public final class AnalyticsFeatureToggle implements FeatureManager.Callback {
    public static final AnalyticsFeatureToggle INSTANCE = new AnalyticsFeatureToggle();

    /**
     * Acts only when enabled is true.
     */
    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            FeatureModule instance = FeatureModule.INSTANCE;
            // The static flag is set before enable() runs, so it stays true if enable() throws.
            // Any Throwable from this block goes to CrashGuard instead of the caller.
            if (!CrashGuard.isDisabled(FeatureModule.class)) {
                try {
                    FeatureModule instance2 = FeatureModule.INSTANCE;
                    FeatureModule.enabled = true;
                    instance2.enable();
                } catch (Throwable th) {
                    CrashGuard.handle(th, FeatureModule.class);
                }
            }
        }
    }

    /**
     * Only the first scope is null-checked, and fieldName is the name reported on failure. The
     * second scope is the one passed on.
     */
    public static ContentTransition animateSizedContent(AnimatedContentScope AnimatedContentScope_this, String fieldName, int initialWidth, int initialHeight, Easing animationSpec, int animationFlags, AnimatedContentScope AnimatedContentScope_this2, int targetLabel, UnaryFunction unaryFunction, int unaryFlags) {
        Intrinsics.checkNotNullParameter(AnimatedContentScope_this, fieldName);
        return AnimatedContentScope.h(AnimatedContentScope_this2, targetLabel, AnimationSpecs.createSpec(initialWidth, initialHeight, animationSpec, animationFlags), unaryFunction, unaryFlags);
    }
}
