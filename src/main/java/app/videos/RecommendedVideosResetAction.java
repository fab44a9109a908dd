/*
 * Resets the recommended-videos controller: it cancels the controller's coroutine scope, then sets
 * its uiState to a copy of the current state with both loading flags set to false.
 */
package app.videos;

import com.garbetor.syc.presentation.new_home.RecommendedVideosViewController;

import effects.ResetAction;

import kotlinx.coroutines.CoroutineScopeKt;

public final class RecommendedVideosResetAction implements ResetAction {
    public final RecommendedVideosViewController controller;

    public RecommendedVideosResetAction(RecommendedVideosViewController sourceController) {
        this.controller = sourceController;
    }

    @Override
    public void resetVideos() {
        RecommendedVideosViewController recommendedVideosViewController = this.controller;
        // Cancels every coroutine in the controller's scope before the state is replaced.
        CoroutineScopeKt.cancel(recommendedVideosViewController.scope, null);
        // Keep everything but the loading flags, which are cleared
        RecommendedVideosViewState newState = RecommendedVideosViewState.copy$default(recommendedVideosViewController.getUiState(), null, false, false, null, false, 13);
        if (recommendedVideosViewController.uiState.getValue() != newState) {
            recommendedVideosViewController.uiState.setValue(newState);
        }
    }
}
