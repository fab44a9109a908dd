/*
 * Compose effect result whose dispose does nothing, for effects without cleanup.
 */
package app.auth;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyAction implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
