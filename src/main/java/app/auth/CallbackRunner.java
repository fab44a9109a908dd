/*
 * Compose effect result that runs the stored callback when the effect is disposed, so a lambda can
 * serve as cleanup.
 */
package app.auth;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements DisposableEffectResult {
    public final Function0 callback;

    public CallbackRunner(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        this.callback.invoke();
    }
}
