package unnamed;

import com.garbetor.syc.presentation.obdatix.ObdaTixViewModel;

import i1.p;

import java.util.Objects;

public final class ObdaTixDispatcher implements p {
    public final ObdaTixViewModel viewModel;

    public ObdaTixDispatcher(ObdaTixViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a() {
        // Does nothing beyond throwing NullPointerException when built with a null view model.
        Objects.requireNonNull(this.viewModel);
    }
}
