/*
 * Lazy-list item that renders VideoTitle from the stored VideoItem. It passes the item's title, a
 * flag that is true when the item is not free, and whether the state reports the promo banner as
 * visible.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.model.VideoItem
import app.video.state.VideoPostDetailState

private class VideoInfoTitleLambda(private val state: VideoItem, private val modifier: VideoPostDetailState) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit {
        VideoTitle(state.title, !state.isFree(), modifier.isPromoBannerVisible, p2, 0)
        return Unit
    }
}
