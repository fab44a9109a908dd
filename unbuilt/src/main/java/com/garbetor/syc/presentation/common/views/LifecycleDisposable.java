package com.garbetor.syc.presentation.common.views;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;

/**
 * Keeps the lifecycle and observer together so dispose acts on the same observer instance that was
 * registered.
 */
public final class LifecycleDisposable implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final androidx.lifecycle.k_2 observer;

    public LifecycleDisposable(Lifecycle lifecycle, androidx.lifecycle.k_2 observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        this.lifecycle.c(this.observer);
    }
}
