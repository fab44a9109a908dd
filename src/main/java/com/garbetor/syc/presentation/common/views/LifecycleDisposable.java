/*
 * Compose disposable-effect result that removes the given observer from the given lifecycle when
 * the effect is disposed, so an observer the caller added does not outlive the effect.
 */
package com.garbetor.syc.presentation.common.views;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class LifecycleDisposable implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final LifecycleObserver observer;

    public LifecycleDisposable(Lifecycle lifecycle, LifecycleObserver observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        this.lifecycle.removeObserver(this.observer);
    }
}
