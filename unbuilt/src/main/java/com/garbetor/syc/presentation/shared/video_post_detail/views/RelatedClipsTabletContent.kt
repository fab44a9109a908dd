/*
 * Fills a LazyListScope from one snapshot of the view model's uiState. A title item is added when
 * clips are loading, have failed, or are present. After it comes exactly one branch: loading wins
 * over error, and error wins over the list. Each clip row creates a VideoItemController, and that
 * controller handles the row's open and more actions.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController

/**
 * Content of the related clips list shown on tablets: a title, then either
 * loading placeholders, an error item or the related clips.
 */
internal class RelatedClipsTabletContent(
    private val viewModel: VideoPostDetailViewModel,
    private val spacing: Float,
    private val columns: Int
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Every branch below reads this single snapshot, so the title and the rows always come
            // from the same state.
            val uiState = viewModel.uiState.value

            // Related videos title
            if (uiState.isLoadingRelatedClips || uiState.errorLoadingRelatedClips || !uiState.relatedClips.isNullOrEmpty()) {
                // A fixed key keeps the title's identity as the list switches between loading,
                // error and content.
                item(key = "videoDetail.clip.rltVideos.Title") {
                    ClipInfoStrings.instance.relatedVideosTitle(Modifier)
                }
            }

            when {
                uiState.isLoadingRelatedClips -> {
                    // Always ten shimmer placeholders, keyed "loading0" through "loading9",
                    // whatever the value of columns.
                    items(
                        count = 10,
                        key = { "loading$it" }
                    ) {
                        ClipItemShimmerContent(spacing = spacing)
                    }
                }
                uiState.errorLoadingRelatedClips -> {
                    item(key = "error") {
                        RelatedClipsErrorContent(viewModel = viewModel, columns = columns)
                    }
                }
                else -> {
                    // Null or empty clips emit no rows, and the title is skipped too, so the
                    // section stays empty.
                    val relatedClips = uiState.relatedClips ?: emptyList()
                    // Keying rows by clip.id keeps each row's remembered controller tied to its
                    // clip when the list changes.
                    itemsIndexed(
                        items = relatedClips,
                        key = { _, clip -> clip.id }
                    ) { index, clip ->
                        val controller = VideoItemController.rememberVideoItemController(clip)
                        controller.attachToView()

                        val openVideo = { controller.openVideo() }
                        ClipItemView(
                            index,
                            uiState,
                            openVideo,
                            { controller.onMoreClick() },
                            spacing,
                            clip
                        )
                    }
                }
            }
        }
    }
}
