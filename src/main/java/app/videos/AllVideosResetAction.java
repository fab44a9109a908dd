/*
 * Resets the all-videos controller: it cancels the controller's coroutine scope, then publishes a
 * copy of the current view state with both loading flags set to false.
 */
package app.videos;

import com.garbetor.syc.presentation.new_home.AllVideosViewController;

import effects.ResetAction;

import kotlinx.coroutines.CoroutineScopeKt;

public final class AllVideosResetAction implements ResetAction {
    public final AllVideosViewController controller;

    public AllVideosResetAction(AllVideosViewController sourceController) {
        this.controller = sourceController;
    }

    @Override
    public void resetVideos() {
        AllVideosViewController allVideosViewController = this.controller;
        // Cancels every coroutine in the controller's scope before the state is replaced.
        CoroutineScopeKt.cancel(allVideosViewController.scope, null);
        // Keep everything but the loading flags, which are cleared
        AllVideosViewState newState = AllVideosViewState.copy$default(allVideosViewController.getViewState(), null, false, false, null, false, null, null, 109);
        if (allVideosViewController.getState().getValue() != newState) {
            allVideosViewController.getState().setValue(newState);
        }
    }
}
