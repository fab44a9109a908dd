/*
 * Composable content that shows the more-options menu for one video in the playlist, passing
 * through the video item controller, the detail controller and the video's index.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController

internal class PlayListVideoMoreMenuContent(
    private val videoItemController: VideoItemController,
    private val detailController: PlayListDetailController,
    private val index: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        VideoItemMoreMenu(videoItemController, detailController, index)
    }

}
