/*
 * Builds the library catalog screen in Compose: a top bar, an empty or error placeholder, and two
 * list layouts for video items. LibraryCatalogView puts LibraryCatalogTopBar in a Scaffold and
 * shows either the TabletSize grid or EmptyCatalogView, depending on showEmptyView. MobileSize and
 * TabletSize follow the same flow: a remembered LazyListState wired to onLoadMore through
 * onBottomReached, a pull-to-refresh state backed by a local refreshing flag set around onRefresh,
 * and an extra progress item while isLoading is true. The caller draws each video through
 * itemContent.
 */
package com.garbetor.syc.presentation.library.views

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.Shadow
import com.garbetor.syc.presentation.shared.ext.onBottomReached
import com.garbetor.syc.utils.rememberLazyListScrolledState
import app.format.ScreenLayout as ScreenConfig
import kotlinx.coroutines.launch
import app.model.VideoItem

/**
 * Draws a faded logo above the title, centred in a Box. iconModifier sizes the outer Box, which
 * fills the available space by default, while modifier is chained onto the inner Column after its
 * centre alignment.
 */
@Composable
fun EmptyCatalogView(
    modifier: Modifier = Modifier,
    title: String = "",
    iconModifier: Modifier = Modifier.fillMaxSize(),
    iconSize: Float = 180f,
    iconAlpha: Float = 0.5f,
    textColor: Color = LocalSYColors.current.textSecondary,
    textSize: TextUnit = TextUnit.Unspecified
) {
    Box(iconModifier) {
        Column(Modifier.align(Alignment.Center).then(modifier), horizontalAlignment = Alignment.CenterHorizontally) {
            // iconSize is read as dp, so the default 180f gives a 180.dp square. The null content
            // description marks the image as decorative for accessibility.
            Image(painterResource(id = R.drawable.syc_logo_part_1), null, Modifier.size(iconSize.dp), alpha = iconAlpha)
            Spacer(Modifier.height(16.dp))
            Text(
                text = title,
                color = textColor,
                fontSize = textSize,
                fontFamily = LocalSYFonts.current.body,
                textAlign = TextAlign.Center
            )
            // This spacer belongs to the centred Column, so the column is 250.dp taller than its
            // visible content. Centring that taller column places the logo and text above the
            // middle of the Box.
            Spacer(Modifier.height(250.dp))
        }
    }
}

/**
 * A 40.dp-high bar whose label is centred across the full width, whether or not a back button or
 * actions are present. The back button and the actions are drawn over the same Box, at its start
 * and end.
 */
@Composable
fun LibraryCatalogTopBar(
    label: String,
    modifier: Modifier = Modifier,
    actions: (@Composable RowScope.() -> Unit)? = null,
    onBack: (() -> Unit)? = null
) {
    Box(modifier = modifier
        .height(40.dp)
        .fillMaxWidth()
        .padding(horizontal = 2.dp)) {
        Text(
            text = label,
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.sp,
            fontFamily = LocalSYFonts.current.heading
        )
        // The back button exists only when onBack is non-null. clip comes before clickable so the
        // press ripple stays inside the 40.dp circle.
        onBack?.let { action ->
            Box(Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(onClick = action), contentAlignment = Alignment.Center) {
                Image(
                    painterResource(id = R.drawable.icon_back),
                    null,
                    Modifier.size(24.dp)
                )
            }
        }
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
        ) {
            // actions runs in this Row's RowScope, so callers can use weight and other row
            // modifiers. With null actions the row stays empty.
            actions?.invoke(this)
        }

    }
}

/**
 * The lint suppression is needed because the content lambda ignores the Scaffold's PaddingValues
 * and the Surface fills the whole Scaffold instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun LibraryCatalogView(
    label: String,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    showEmptyView: Boolean,
    videos: List<VideoItem> = listOf(),
    showShimmer: Boolean = false,
    bottomPadding : MutableState<Float>,
    errorText: String = ""
) {
    // bottomPadding is read as state here, so a change to its value recomposes the screen and
    // shrinks the Scaffold from the bottom.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomPadding.value.dp),
        topBar = {LibraryCatalogTopBar(label = label, onBack = { onBack() })},
        content = {
            Surface(Modifier.fillMaxSize()) {
                // While showEmptyView is true, the grid is replaced by the empty view, which shows
                // errorText as its title.
                if (!showEmptyView)
                    // The grid layout is used here for every device. showShimmer is passed as
                    // isLoading, which appends a spinner item after the videos.
                    TabletSize(
                        onLoadMore = onLoadMore,
                        onRefresh = onRefresh,
                        isLoading = showShimmer,
                        items = videos) {
                        catalogItemView(video = it, onMediaSelected = {})
                    }
                else
                    EmptyCatalogView(title = errorText)
            }
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MobileSize(
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    isLoading: Boolean,
    items: List<VideoItem> = listOf(),
    itemContent: @Composable (item: VideoItem) -> Unit
) {

    val listState = rememberLazyListState().apply {
        // The apply block runs on every recomposition and calls onBottomReached with the argument
        // 3 and the onLoadMore callback.
        onBottomReached(3) { onLoadMore() }
    }

    val scope = rememberCoroutineScope()
    // refreshing is local to this composable. The pull-refresh state and the indicator both read
    // it, so the indicator follows this flag and not isLoading.
    val refreshing = remember { mutableStateOf(false) }
    val state = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
        scope.launch {
            refreshing.value = true
            onRefresh()
            refreshing.value = false
        }
    })

    Box(
        modifier = Modifier
            .pullRefresh(state, enabled = items.isNotEmpty())
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            items(items) { item ->
                itemContent(item)
            }
            // The spinner is a separate lazy item after all the videos, so it becomes visible only
            // once the list is scrolled to its end.
            if (isLoading)
                item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
        }
        PullRefreshIndicator(
            refreshing = refreshing.value,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // Shadow is drawn over the list only while rememberLazyListScrolledState reports true for
        // this list state.
        if (rememberLazyListScrolledState(listState).value)
            Shadow()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TabletSize(
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    isLoading: Boolean,
    items: List<VideoItem> = listOf(),
    itemContent: @Composable (item: VideoItem) -> Unit
) {

    // Reading catalogColumns.value during composition ties the grid to that value. It must be
    // positive, because chunked throws for a size of zero or less.
    val columns = ScreenConfig.catalogColumns.value
    // items grouped into rows of `columns` cells each
    val rows = remember(items, columns) {
        // For example, 7 videos with 3 columns give rows of 3, 3 and 1. The remember keys re-chunk
        // the list whenever either the items or the column count changes.
        items.chunked(columns)
    }

    val listState = rememberLazyListState().apply {
        // The argument is 1 here, against 3 in MobileSize. Each lazy item in this list is a whole
        // row of up to columns videos.
        onBottomReached(1) { onLoadMore() }
    }

    val scope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }
    val state = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
        scope.launch {
            refreshing.value = true
            onRefresh()
            refreshing.value = false
        }
    })

    Box(
        modifier = Modifier
            .pullRefresh(state, enabled = items.isNotEmpty())
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            state = listState
        ) {
            items(rows) { row ->
                Row(Modifier.fillMaxWidth()) {
                    row.forEach { item ->
                        Box(Modifier.weight(1f)) {
                            itemContent(item)
                        }
                    }
                    // This pads the final row. With 3 columns and a last row of 1 video, two
                    // weighted spacers keep that video at one third of the width, the same as the
                    // cells above it.
                    repeat(columns - row.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
            if (isLoading)
                item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
        }
        // Unlike MobileSize, this layout draws no Shadow when the grid is scrolled.
        PullRefreshIndicator(
            refreshing = refreshing.value,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
