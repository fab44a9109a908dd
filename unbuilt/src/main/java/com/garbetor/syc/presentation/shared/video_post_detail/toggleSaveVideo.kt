/*
 * Only loads the selected video source from preferences, with no other step.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

suspend fun VideoPostDetailViewModel.toggleSaveVideo() {
    getSelectedVideoSourceFromPref()
}
