/*
 * Lazily reads the playlist controller from a VideoPostDetailViewModel, so whoever holds this
 * provider gets the current controller at call time.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

class PlayListDetailControllerProvider(
    private val videoPostDetailViewModel: VideoPostDetailViewModel
) : () -> PlayListDetailController? {
    /**
     * Each call asks the view model again, so the result can be null and can change between calls.
     */
    override fun invoke(): PlayListDetailController? {
        return this.videoPostDetailViewModel.getPlayListController()
    }
}
