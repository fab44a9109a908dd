/*
 * ResetAction whose resetVideos has an empty body and changes no state.
 */
package app.videos;

import effects.ResetAction;

public final class NoOpAction implements ResetAction {
    @Override
    public void resetVideos() {
    }
}
