package com.garbetor.syc.presentation.shared.playlist

import androidx.activity.compose.BackHandler
import app.playlist.copy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import com.garbetor.syc.presentation.library.views.LibraryCatalogTopBar
import playlist.PlayListsState

// The list screen's names for its view model and state.

/** Loads the playlists when the screen comes in (once; the list is kept after that). */
@Composable
internal fun PlayListsViewModel.Observe() = attachToView()

internal fun PlayListsViewModel.loadMore() {
    if (getState().startKey != null && !getState().isLoadingMore) loadMorePlayLists() // a next page only: with none, the first page would come again
}

/** True from a pull to refresh until the reload has ended (the load clears it). */
internal val PlayListsViewModel.isRefreshing: MutableState<Boolean> get() = nameChecking

/** The screen's state as the name dialogs and the save sheet read it. */
internal val PlayListsViewModel.state: PlayListsState get() = getState()

/** Orders the list by name (kept for later loads); false goes back to the newest first. */
internal fun PlayListsViewModel.setSortByName(sortByName: Boolean) {
    if (sortByName) {
        getDisplayName(com.garbetor.syc.presentation.MainApplication.instance)
    } else {
        setState(getState().copy(sortByName = false, playLists = getState().playLists.sortedWith(playlist.PlayListDetailComparator<PlayListDetailController>())))
    }
}

/** Orders the list by display name (kept for later loads). */
internal fun PlayListsViewModel.sortPlayListsByName(context: android.content.Context) = getDisplayName(context)

/** Deletes the playlist; the list drops it when the server agrees. */
internal fun PlayListsViewModel.delete(playListDetailController: PlayListDetailController) =
    delete(playListDetailController, null)

/**
 * Creates the playlist named in playListName. [isNew] shows the blocking dialog while it is made
 * (the name dialog shows its own progress instead); [onSuccess] gets the new playlist.
 */
internal fun PlayListsViewModel.addNewPlayList(
    isNew: Boolean,
    playNowAfterCreation: Boolean,
    onSuccess: (app.playlist.PlaylistDto) -> Unit,
    onFailure: () -> Unit,
) {
    // No caller asks to play the new (still empty) playlist.
    check(!playNowAfterCreation) { "playing a playlist right after creating it is not supported" }
    addNewPlaylist(isNew, false, onSuccess, onFailure)
}

internal val State<PlayListsState>.isLoading: Boolean get() = value.isLoading

internal val State<PlayListsState>.isLoadingMore: Boolean get() = value.isLoadingMore

internal val State<PlayListsState>.playlists: List<PlayListDetailController> get() = value.playLists

internal val State<PlayListsState>.sortByName: Boolean get() = value.sortByName

internal val PlayListsState.playlists: List<PlayListDetailController> get() = playLists

/** The longest playlist name the name field takes. */
internal val PlayListsState.nameMaxLength: Int get() = PLAYLIST_NAME_MAX_LENGTH

/** The back action of the playlists route, for its top bar. */
internal val LocalPlayListsBack = staticCompositionLocalOf<(() -> Unit)?> { null }

/** The top bar: a sort button when [onSortClick] is given, else the route's back button. */
@Composable
internal fun catalogTopBar(label: String, onSortClick: (() -> Unit)?) {
    if (onSortClick != null) {
        com.garbetor.syc.presentation.library.views.catalogTopBar(label, onSortClick)
    } else {
        LibraryCatalogTopBar(label = label, onBack = LocalPlayListsBack.current)
    }
}

/** The playlists route: the user's playlists; a tap opens one, back leaves. */
@Composable
fun PlayListsView(onBackClick: () -> Unit, alpha: State<Float>) {
    val viewModel = LocalPlayListsViewModel.current
    BackHandler(onBack = onBackClick)
    CompositionLocalProvider(LocalPlayListsBack provides onBackClick) {
        PlayListsView(
            viewModel = viewModel,
            onItemClick = { viewModel.openPlayListDetail(it) },
            bottomPadding = alpha,
        )
    }
}

/** The new playlist marked as just made ([isNew]), as the save sheet lists it first. */
internal fun app.playlist.PlaylistDto.copy(isNew: Boolean): app.playlist.PlaylistDto = copy(isNewlyCreated = isNew)

/** The new-playlist dialog; a [nameValidator] that takes the name (true) makes no playlist here. */
@Composable
fun addNewPlaylistDialog(
    viewModel: PlayListsViewModel,
    nameValidator: ((String) -> Boolean)?,
    onClose: (app.playlist.PlaylistDto?) -> Unit,
) = AddNewPlaylistDialog(viewModel, nameValidator, onClose)
