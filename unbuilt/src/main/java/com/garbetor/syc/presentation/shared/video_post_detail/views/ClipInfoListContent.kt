/*
 * Fills a lazy list for a clip's detail screen, with a video placeholder and the info box always
 * first. When showItems is false, a related-clips section follows, built from one read of the view
 * model's uiState. That section adds a title when clips are loading, failed or present. It then
 * adds shimmer rows, an error box with retry, or the clip rows, and ends with a footer. Each clip
 * row remembers its own VideoItemController, attaches it, and routes open and more-menu taps
 * through it.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import handlers.ClipInfoHandler
import app.model.VideoItem
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

internal class ClipInfoListContent(
    private val showItems: Boolean,
    private val viewModel: VideoPostDetailViewModel,
    private val clip: VideoItem,
    private val clipIndex: Int,
    private val onClick: ClipInfoHandler,
    private val itemWidth: Float,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyListScope: LazyListScope) {
        LazyListScope.item(key = "clip.videoPlaceHolder") {
            ClipVideoPlaceholder(viewModel)
        }
        LazyListScope.item(key = "clipInfoBox") {
            ClipInfoBox(
                showItems = showItems,
                clip = clip,
                viewModel = viewModel,
                clipIndex = clipIndex,
                onClick = onClick
            )
        }
        if (!showItems) {
            // This one snapshot is captured by every row below, so all rows render from the same
            // state.
            val state = viewModel.uiState.value
            // The title is skipped only when nothing is loading, nothing failed and the list is
            // null or empty, for example relatedClips = [] with both flags false; the footer still
            // appears then.
            if (state.isLoadingRelatedClips || state.errorLoadingRelatedClips || state.relatedClips.isNullOrEmpty().not()) {
                LazyListScope.item(key = "videoDetail.clip.rltVideos.Title") {
                    RelatedClipsTitle()
                }
            }
            when {
                // Loading is checked before error, so if both flags are set only the shimmer rows
                // show. Their keys are Ints 0 to 9, which cannot clash with the string keys of the
                // other rows.
                state.isLoadingRelatedClips -> {
                    // Placeholder rows while related clips are loading
                    LazyListScope.items(count = 10, key = { itemIndex -> itemIndex }, itemContent = { itemIndex ->
                        ClipItemShimmer(itemIndex, itemWidth = itemWidth)
                    })
                }

                state.errorLoadingRelatedClips -> {
                    LazyListScope.item(key = "error", content = {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .background(color = LocalSYColors.current.surface)
                                .height(height = 350.dp)
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            contentAlignment = Alignment.Companion.Center
                        ) {
                            // Retry only calls loadRelatedClips; nothing in this list clears the
                            // error flag.
                            ErrorView(
                                onRetry = {
                                    viewModel.loadRelatedClips()
                                })
                        }
                    })
                }

                else -> {
                    // A null list counts as empty and yields zero rows, leaving the footer right
                    // after the title or the info box.
                    val relatedItems: List<VideoItem> = state.relatedClips ?: emptyList()
                    // Keys come from each item's hashCode rather than its position, so a row keeps
                    // its key when the list is reordered.
                    LazyListScope.items(
                        count = relatedItems.size,
                        key = { itemIndex: Int -> "rlt.clip.${relatedItems[itemIndex].hashCode()}" },
                        itemContent = { itemIndex2: Int ->
                            val vItem: VideoItem = relatedItems[itemIndex2]
                            val videoItemController: VideoItemController = VideoItemController.rememberVideoItemController(vItem)
                            videoItemController.attachToView()
                            ClipItemView(
                                itemIndex = itemIndex2,
                                state = state,
                                openVideo = { videoItemController.openVideo(byPassConfirmation = false) },
                                openMoreMenu = {
                                    videoItemController.openMoreMenu()
                                },
                                itemWidth = itemWidth,
                                vItem = vItem
                            )
                        }
                    )
                }
            }
            // The footer has no key, so the lazy list keys it by position; it is added after
            // whichever branch ran.
            LazyListScope.item {
                ClipInfoListFooter()
            }
        }
    }

}
