/*
 * Another no-op Compose effect result; disposing it has no effect.
 */
package app.auth;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyCleanup implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
