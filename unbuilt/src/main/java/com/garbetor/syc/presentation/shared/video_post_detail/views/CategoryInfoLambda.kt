/*
 * Adapts CategoryInfo to a (Composer, Int) function. It passes the stored arguments and the
 * current Composer, plus the captured changed value with its lowest bit set; p2 is ignored.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.runtime.Composer
import app.video.state.VideoPostDetailState

private class CategoryInfoLambda(private val modifier: VideoPostDetailState, private val onClick: () -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int): Unit {
        CategoryInfo(modifier, onClick, p1, changed or 1)
        return Unit
    }
}
