/*
 * Compose disposable-effect result that, on disposal, logs its label followed by .dispose() and
 * then calls remove() on its BackCallback.
 */
package com.garbetor.syc.presentation.common.views;

import androidx.compose.runtime.DisposableEffectResult;

import app.format.AppLogger;

public final class BackHandlerEffect implements DisposableEffectResult {
    public final String label;
    public final BackCallback handler;

    public BackHandlerEffect(String label, BackCallback handler) {
        this.label = label;
        this.handler = handler;
    }

    @Override
    public void dispose() {
        AppLogger.INSTANCE.logDebug("BackHandler", this.label + ".dispose()");
        this.handler.remove();
    }
}
