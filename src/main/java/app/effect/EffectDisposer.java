package app.effect;

import androidx.compose.runtime.DisposableEffectResult;

/** The result of a DisposableEffect: dispose() runs when the effect leaves the composition or its keys change. */
public interface EffectDisposer extends DisposableEffectResult {
    @Override
    void dispose();
}
