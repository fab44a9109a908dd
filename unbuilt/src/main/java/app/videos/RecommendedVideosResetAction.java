package app.videos;

import com.garbetor.syc.presentation.new_home.RecommendedVideosViewController;

import effects.ResetAction;

import jobs.JobUtils;

/**
 * Resets the recommended-videos screen by cancelling its running work and then clearing the
 * loading flags.
 */
public final class RecommendedVideosResetAction implements ResetAction {
    public final RecommendedVideosViewController controller;

    public RecommendedVideosResetAction(RecommendedVideosViewController sourceController) {
        this.controller = sourceController;
    }

    @Override
    public void resetVideos() {
        RecommendedVideosViewController recommendedVideosViewController = this.controller;
        // Cancel first so no running load writes state after the flags are cleared.
        JobUtils.cancel(recommendedVideosViewController.scope, null, 1);
        // Keep everything but the loading flags, which are cleared
        RecommendedVideosViewState newState = RecommendedVideosViewState.copy$default(recommendedVideosViewController.getUiState(), null, false, false, null, false, 13);
        if (recommendedVideosViewController.uiState.getValue() != newState) {
            recommendedVideosViewController.uiState.setValue(newState);
        }
    }
}
