/*
 * Wraps one Float Animatable so it can be compared as a value: equality and hash delegate to the
 * wrapped Animatable.
 */
package com.garbetor.syc.presentation.common.views;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationVector1D;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatableHolder {
    public final Animatable<Float, AnimationVector1D> animatable;

    public AnimatableHolder(Animatable<Float, AnimationVector1D> animatable) {
        this.animatable = animatable;
    }

    @Override
    public String toString() {
        // The printed label is StableAnimatableHolder, which differs from the class name.
        return new StringBuilder("StableAnimatableHolder(state=").append(this.animatable).append(')').toString();
    }

    @Override
    public int hashCode() {
        return this.animatable.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Holders are equal only when their Animatables are equal by areEqual; an object of
            // any other type is never equal.
            return !(other instanceof AnimatableHolder) ? false : Intrinsics.areEqual(this.animatable, ((AnimatableHolder) other).animatable);
        }
    }
}
