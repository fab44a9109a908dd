package com.garbetor.syc.presentation.shared.videos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.AppLogger
import app.format.ScreenLayout
import app.model.VideoItem
import com.garbetor.syc.presentation.common.views.VideoThumbnailFullWidthPlaceholder
import com.garbetor.syc.presentation.common.views.video_item.VideoItemView
import com.garbetor.syc.presentation.shared.category.FetchStatus
import com.garbetor.syc.presentation.shared.video_post_detail.views.ErrorView
import kotlin.math.ceil
import kotlin.math.min

/**
 * Adds a list of videos to a lazy list, written from the body of ScopedResponsiveLazyList.java
 * (a decompiled copy whose lambda classes are missing). Screens whose shorter side is at least
 * 600 dp get rows of ScreenLayout.columnCount videos (when allowTabletLayout); others one video per
 * item. An error replaces the list with a retry view, a load with three placeholders. While more
 * videos load, placeholders (phones) or a spinner (tablets) follow the videos; showFooter adds
 * 24 dp of empty space at the end, and bottomPadding (in dp) a spacer that clears the bars over
 * the list.
 */
internal fun LazyListScope.emitResponsiveVideoList(
    videos: List<VideoItem>,
    fetchStatus: FetchStatus,
    showLoadingMoreIndicator: Boolean,
    onReload: () -> Unit,
    tag: String,
    showViewCount: Boolean = true,
    bottomPadding: State<Float>? = null,
    allowTabletLayout: Boolean = true,
    showFooter: Boolean = false,
) {
    // Logs on every call, so each recomposition of the caller shows up under tag.
    AppLogger.log("Recomposition", "ScopedResponsiveLazyList.$tag")
    val isTablet = allowTabletLayout &&
        min(ScreenLayout.screenWidth.value.value, ScreenLayout.screenHeight.value.value) >= 600f
    if (fetchStatus == FetchStatus.ERROR) {
        item(key = "errorView") { ErrorView(onRetry = onReload) }
        return
    }
    if (isTablet) {
        // The column count is read once and shared by every row built in this call.
        val columns = ScreenLayout.columnCount.value.coerceAtLeast(1)
        if (fetchStatus == FetchStatus.LOADING) {
            items(3, key = { "placeholderRow-$it" }) { PlaceholderRow(columns) }
            return
        }
        // 10 videos in 4 columns give 3 rows, with 2 in the last.
        val rows = ceil(videos.size.toFloat() / columns).toInt()
        items(rows, key = { row -> "row-" + videos[row * columns].id }) { row ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                for (column in 0 until columns) {
                    val video = videos.getOrNull(row * columns + column)
                    Box(modifier = Modifier.weight(1f)) {
                        if (video != null) VideoItemView(videoItem = video, showMetadata = showViewCount, showCategory = true)
                    }
                }
            }
        }
        item(key = "loadingMoreIndicator") {
            if (showLoadingMoreIndicator) {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    } else {
        if (fetchStatus == FetchStatus.LOADING) {
            items(3, key = { "placeholder-$it" }, itemContent = ComposableSingletonsResponsiveLazyListKt.shimmerItemLambda)
            return
        }
        items(videos, key = { it.id }) { video ->
            VideoItemView(videoItem = video, showMetadata = showViewCount, showCategory = true)
        }
        if (showLoadingMoreIndicator) {
            items(2, key = { "loadingMore-$it" }, itemContent = ComposableSingletonsResponsiveLazyListKt.shimmerItemLambdaAlt)
        }
    }
    if (showFooter) {
        items(3, key = { "footer-$it" }) {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
    if (bottomPadding != null) {
        item(key = "bottomPadding") { Spacer(modifier = Modifier.height(bottomPadding.value.dp)) }
    }
}

/** A row of placeholders, one per column, while a tablet list loads. */
@androidx.compose.runtime.Composable
private fun PlaceholderRow(columns: Int) {
    Row(modifier = Modifier.fillMaxWidth()) {
        repeat(columns) {
            VideoThumbnailFullWidthPlaceholder(modifier = Modifier.padding(horizontal = 8.dp).weight(1f))
        }
    }
}

/** The home feed's call. */
fun LazyListScope.emitVideoList(
    videos: List<VideoItem>,
    loadingState: FetchStatus,
    isLoadingMore: Boolean,
    onRetry: () -> Unit,
    location: String,
    hasMore: Boolean,
    bottomPadding: State<Float>,
) = emitResponsiveVideoList(
    videos = videos,
    fetchStatus = loadingState,
    showLoadingMoreIndicator = isLoadingMore && hasMore,
    onReload = onRetry,
    tag = location,
    bottomPadding = bottomPadding,
)

/** The video detail's related videos; isGridLayout false keeps one video per item on tablets too. */
fun LazyListScope.emitVideoList(
    videos: List<VideoItem>,
    fetchStatus: FetchStatus,
    isPaginating: Boolean,
    onRetry: () -> Unit,
    scopeKey: String,
    isGridLayout: Boolean = false,
) = emitResponsiveVideoList(
    videos = videos,
    fetchStatus = fetchStatus,
    showLoadingMoreIndicator = isPaginating,
    onReload = onRetry,
    tag = scopeKey,
    allowTabletLayout = isGridLayout,
)

/** The category page's call; compact leaves out the view counts. */
fun LazyListScope.emitVideoList(
    videos: List<VideoItem>,
    fetchStatus: FetchStatus,
    isLoadingMore: Boolean,
    onReload: () -> Unit,
    eventPrefix: String,
    showFooter: Boolean = false,
    bottomPadding: State<Float>?,
    compact: Boolean,
) = emitResponsiveVideoList(
    videos = videos,
    fetchStatus = fetchStatus,
    showLoadingMoreIndicator = isLoadingMore,
    onReload = onReload,
    tag = eventPrefix,
    showViewCount = !compact,
    bottomPadding = bottomPadding,
    showFooter = showFooter,
)

/** The list emitter as the home feed's recommended videos call it. */
object ScopedResponsiveLazyList {
    fun emitVideoList(
        lazyList: LazyListScope,
        videos: List<VideoItem>,
        fetchStatus: FetchStatus,
        isLoadingMore: Boolean,
        onRetry: () -> Unit,
        errorTag: String,
        showFooter: Boolean = false,
        bottomPadding: State<Float>? = null,
    ) = lazyList.emitResponsiveVideoList(
        videos = videos,
        fetchStatus = fetchStatus,
        showLoadingMoreIndicator = isLoadingMore,
        onReload = onRetry,
        tag = errorTag,
        bottomPadding = bottomPadding,
        showFooter = showFooter,
    )
}
