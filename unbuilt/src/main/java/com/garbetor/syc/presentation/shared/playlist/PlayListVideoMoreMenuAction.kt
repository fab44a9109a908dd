/*
 * Opens the more-options menu for one video. When invoked, it asks the video item controller to
 * open a modal whose content is PlayListVideoMoreMenuContent for the given detail controller and
 * index, wrapped by composableLambdaInstance.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.internal.composableLambdaInstance
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController

internal class PlayListVideoMoreMenuAction(
    private val videoItemController: VideoItemController,
    private val detailController: PlayListDetailController,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        videoItemController.openModalView(
            content = composableLambdaInstance(
                37875470,
                true,
                PlayListVideoMoreMenuContent(
                    videoItemController,
                    detailController,
                    index
                )
            )
        )
    }

}
