package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.MutableState
import app.model.VideoItem
import app.playlist.PlaylistDetailDto
import app.playlist.PlaylistDto
import playlist.PlayListDetailState
import playlist.PlayListDetailState as DetailState
import playlist.PlayListsState

// PlayListDetailState and PlayListsState are Java; these give their Kotlin callers the data-class
// forms (named construction and copy) they are written against.

fun PlayListDetailState(
    playlist: PlaylistDto,
    videos: List<VideoItem>,
    playingVideo: VideoItem?,
    selectedVideoIds: List<String>,
    displayMode: DisplayMode,
    playlistDetail: PlaylistDetailDto?,
    isShuffleOn: Boolean,
    isLoopOn: Boolean,
    sortMode: Int,
    isLoadingPlaylistDetail: Boolean = false,
): PlayListDetailState = DetailState(
    playlist, videos, playingVideo, selectedVideoIds, displayMode, playlistDetail, isShuffleOn, isLoopOn, sortMode,
    isLoadingPlaylistDetail,
)

fun PlayListDetailState.copy(
    playlist: PlaylistDto = this.playlist,
    videos: List<VideoItem> = this.videos,
    playingVideo: VideoItem? = this.playingVideo,
    selectedVideoIds: List<String> = this.selectedVideoIds,
    displayMode: DisplayMode = this.displayMode,
    playlistDetail: PlaylistDetailDto? = this.playlistDetail,
    isShuffleOn: Boolean = this.isShuffleOn,
    isLoopOn: Boolean = this.isLoopOn,
    sortMode: Int = this.sortMode,
    isLoadingPlaylistDetail: Boolean = this.isLoadingPlaylistDetail,
): PlayListDetailState = DetailState(
    playlist, videos, playingVideo, selectedVideoIds, displayMode, playlistDetail, isShuffleOn, isLoopOn, sortMode,
    isLoadingPlaylistDetail,
)

fun PlayListsState.copy(
    isLoading: Boolean = this.isLoading,
    isLoadingMore: Boolean = this.isLoadingMore,
    error: Boolean = this.error,
    playLists: List<PlayListDetailController> = this.playLists,
    sortByName: Boolean = this.sortByName,
    startKey: String? = this.startKey,
): PlayListsState = PlayListsState(isLoading, isLoadingMore, error, playLists, sortByName, startKey)

// The list screen's files read and set a controller's state under these names.

val PlayListDetailController.playlistDetailState: PlayListDetailState
    get() = getPlaylistDetailState()

fun PlayListDetailController.getPlayListDetailState(): PlayListDetailState = getPlaylistDetailState()

fun PlayListDetailController.setPlayListDetailState(state: PlayListDetailState) = updateState(state)

/** The id of the playlist the state shows. */
val PlayListDetailState.id: String
    get() = getPlaylistId()

/** The reorder call of the video item menus: moves the video at [currentIndex] to [destinationIndex]. */
fun PlayListDetailController.handleReordering(currentIndex: Int, destinationIndex: Int, save: Boolean) =
    handleReordering(from = currentIndex, to = destinationIndex, save = save)

/**
 * A playlist just created here, before the server lists it: [videos] give its ids, the cover,
 * times and visibility are as given, and its order is the custom (id) one.
 */
fun PlaylistDto(
    playlistId: String,
    title: String,
    videos: List<VideoItem>,
    backgroundImageUrl: String?,
    createdDate: Long,
    lastUpdated: Long,
    type: String,
): PlaylistDto =
    // Mask 0x80 gives the custom (id) order.
    PlaylistDto(playlistId, title, videos.map { it.id }, backgroundImageUrl, createdDate, lastUpdated, type, null, videos, null, 0x80)

/** The name the user typed, as the name dialogs confirm it. */
internal fun currentPlaylistName(nameState: MutableState<String>): String = nameState.value

/** Saves [name] as the playlist's new name; the controller puts [oldName] back if the server refuses it. */
internal fun updateName(controller: PlayListDetailController, name: String, oldName: String) =
    controller.updateName(newName = name, oldName = oldName)
