/*
 * Adapts VideoDescription to a (Composer, Int) function. It passes the four stored arguments
 * unchanged with the current Composer, plus the captured changed value with its lowest bit set;
 * the incoming p2 is ignored.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.runtime.Composer
import description.DescriptionData
import app.video.state.VideoPostDetailState

private class VideoDescriptionLambda(private val modifier: VideoPostDetailState, private val onClick: () -> Unit, private val onLinkClick: (String) -> Unit, private val description: DescriptionData, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int): Unit {
        VideoDescription(modifier, onClick, onLinkClick, description, p1, changed or 1)
        return Unit
    }
}
