package playlist;

import callback.Callback;

/**
 * Used where no action is wanted; invoke has no effect and may be called any number of times.
 */
public final class NoOpPlayListsCallback implements Callback {
    @Override
    public void invoke() {
        // intentionally empty
    }
}
