/*
 * Compose disposable-effect result whose dispose only checks that the controller is non-null,
 * throwing NullPointerException if it is null; nothing is called on the controller.
 */
package com.garbetor.syc.presentation.common.views;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.Objects;

public final class SlideUpPanelDisposable implements DisposableEffectResult {
    public final SlideUpPanelController controller;

    public SlideUpPanelDisposable(SlideUpPanelController controller) {
        this.controller = controller;
    }

    @Override
    public void dispose() {
        Objects.requireNonNull(this.controller);
    }
}
