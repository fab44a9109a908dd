package app.discover.state;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Implements DisposableEffectResult with dispose() doing nothing, for places that need a
 * DisposableEffectResult but no reaction.
 */
public final class NoOpDiscoverListener implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
