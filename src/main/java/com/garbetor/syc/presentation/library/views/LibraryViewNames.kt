package com.garbetor.syc.presentation.library.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.model.VideoItem
import com.garbetor.syc.R
import androidx.compose.runtime.MutableState
import app.purchases.PurchasedProductsState
import com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel

/** EmptyCatalogView under the names the playlist page passes. */
@Composable
fun emptyCatalogView(
    text: String,
    modifier: Modifier = Modifier,
    imageSize: Dp,
    imageAlpha: Float,
    textColor: Color,
    fontSize: TextUnit,
) = EmptyCatalogView(
    modifier = modifier,
    title = text,
    iconSize = imageSize.value,
    iconAlpha = imageAlpha,
    textColor = textColor,
    textSize = fontSize,
)

/** EmptyCatalogView showing a message. */
@Composable
fun LibraryEmptyView(message: String) = EmptyCatalogView(title = message)

/** LibraryCatalogTopBar with a back button. */
@Composable
fun LibraryTopBar(title: String, onBack: () -> Unit) = LibraryCatalogTopBar(label = title, onBack = onBack)

/** LibraryCatalogTopBar with a sort button at its end. */
@Composable
fun catalogTopBar(label: String, onSortClick: () -> Unit) = LibraryCatalogTopBar(
    label = label,
    actions = {
        Box(
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(onClick = onSortClick),
            contentAlignment = Alignment.Center,
        ) {
            Image(painterResource(id = R.drawable.baseline_sort_24), null, Modifier.size(24.dp))
        }
    },
)

/** A catalog row for a video; a tap hands the video to onMediaSelected. */
@Composable
fun catalogItemView(video: VideoItem, onMediaSelected: (VideoItem) -> Unit) =
    LibraryCatalogItem(modifier = Modifier.clickable { onMediaSelected(video) }, item = video)

/** LibraryNavigationButton under the names the library hub passes. */
@Composable
fun libraryNavigationButton(title: String, icon: @Composable () -> Unit, selected: Boolean, onClick: () -> Unit) =
    LibraryNavigationButton(icon = icon, text = title, onClick = onClick, isSelected = selected)

/** Reloads the watch history; with doRefresh its page opens once the list is in. */
fun WatchHistoryVideosViewModel.refresh(doRefresh: Boolean) = load(refresh = doRefresh)

/** Reloads the purchased videos; with doRefresh their page opens once the ids are in. */
fun PurchasedProductsViewModel.refresh(doRefresh: Boolean) = load(shouldNavigate = doRefresh)

/** Whether the purchased page is loading: the ids or the videos of the first page. */
val PurchasedProductsState.isLoading: Boolean
    get() = isLoadingPurchasedVideosIds || isLoadingPurchasedVideos

/**
 * A library sub-page (purchased, saved, history) under the names the library page passes: the
 * videos with a spinner while loading, or emptyText when the list came back empty.
 */
@Composable
fun catalogView(
    title: String,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    isLoading: Boolean,
    items: List<VideoItem>,
    showMenu: Boolean,
    bottomPadding: MutableState<Float>,
    emptyText: String,
) = LibraryCatalogView(
    label = title,
    onLoadMore = onLoadMore,
    onRefresh = onRefresh,
    onBack = onBack,
    showEmptyView = !isLoading && items.isEmpty(),
    videos = items,
    showShimmer = isLoading,
    bottomPadding = bottomPadding,
    errorText = emptyText,
)
