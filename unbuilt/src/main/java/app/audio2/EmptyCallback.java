package app.audio2;

import callback.Callback;

/**
 * A Callback that does nothing, for places that require one.
 */
public final class EmptyCallback implements Callback {
    @Override
    public void invoke() {
    }
}
