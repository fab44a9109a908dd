/*
 * Adapts the more-menu call to a two-argument function of composer and flags. Both arguments are
 * ignored, and VideoItemMoreMenu gets the stored flags with the lowest bit forced on.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController

class VideoItemMoreMenuBody(private val videoItemController: VideoItemController,
                            private val playListController: PlayListDetailController,
                            private val index: Int,
                            private val changedFlags: Int): Function2<Composer?, Int, Unit> {

    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        VideoItemMoreMenu(
            videoItemController = videoItemController,
            playListController = playListController,
            index = index,
            changedFlags = changedFlags or 1
    )
    }
}
