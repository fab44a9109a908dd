/*
 * Supplies a Compose disposal callback tied to an ObdaTixViewModel; disposing only checks that the
 * model reference is non-null.
 */
package unnamed;

import com.garbetor.syc.presentation.obdatix.ObdaTixViewModel;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.Objects;

public final class ObdaTixDispatcher implements DisposableEffectResult {
    public final ObdaTixViewModel viewModel;

    public ObdaTixDispatcher(ObdaTixViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void dispose() {
        Objects.requireNonNull(this.viewModel);
    }
}
