/*
 * Kotlin no-argument callback that holds a PlayListsViewModel. Invoking it only checks that the
 * view model is non-null, throwing NullPointerException otherwise, and returns Unit.
 */
package playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.garbetor.syc.presentation.shared.playlist.PlayListsViewModel;

import java.util.Objects;

public final class PlayListsViewModelCallback implements Function0<Unit> {
    public final PlayListsViewModel viewModel;

    public PlayListsViewModelCallback(PlayListsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        Objects.requireNonNull(viewModel);
        return Unit.INSTANCE;
    }
}
