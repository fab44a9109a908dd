package playlist;

import callback.Callback;

import com.garbetor.syc.presentation.shared.playlist.PlayListsViewModel;

import java.util.Objects;

/**
 * Holds the view model but calls nothing on it.
 */
public final class PlayListsViewModelCallback implements Callback {
    public final PlayListsViewModel viewModel;

    public PlayListsViewModelCallback(PlayListsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The only effect is to throw if viewModel is null, so a null one fails here rather than at
     * construction.
     */
    @Override
    public void invoke() {
        Objects.requireNonNull(viewModel);
    }
}
