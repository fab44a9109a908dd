package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.playlist.PlaylistDto
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.views.PlayListHeaderAction
import playlist.PlayListDetailState

// The names the video sheet's playlist panel and bars call on a playlist's controller and state.

/** The playlist's current state. */
fun PlayListDetailController.uiState(): PlayListDetailState = getPlaylistDetailState()

/** Turns shuffle on or off ([on]). */
fun PlayListDetailController.toggleShuffle(on: Boolean) = toggleShuffle(isShuffleOn = on)

/** Turns shuffle over: on when off, off when on. */
fun PlayListDetailController.toggleShuffle() = toggleShuffle(isShuffleOn = !getPlaylistDetailState().isShuffleOn)

/** Sets whether the playlist starts again after its last video. */
fun PlayListDetailController.toggleLoop(isLoopOn: Boolean) = setSelectionEnabled(isLoopOn)

/** Turns the playlist's repeat over. */
fun PlayListDetailController.toggleRepeat() = setSelectionEnabled(!getPlaylistDetailState().isLoopOn)

/**
 * The panel's save button of a read-only playlist: asks a name (signing in as a guest when needed)
 * and saves the playlist under it; [dialogState] holds the name dialog, [sheetContent] the panel.
 */
fun PlayListDetailController.addToPlayListClick(
    playListsViewModel: PlayListsViewModel,
    authViewModel: AuthViewModel,
    dialogState: MutableState<(@Composable () -> Unit)?>,
    sheetContent: MutableState<(@Composable () -> Unit)?>,
) = PlayListHeaderAction(playListsViewModel, authViewModel, dialogState, this, sheetContent).invoke()

val PlayListDetailState.shuffleOn: Boolean get() = isShuffleOn

val PlayListDetailState.isShuffleEnabled: Boolean get() = isShuffleOn

val PlayListDetailState.isRepeatEnabled: Boolean get() = isLoopOn

val PlayListDetailState.playList: PlaylistDto get() = playlist

/** Some of the playlist's videos are not listed (gone or hidden) once its detail has loaded. */
val PlayListDetailState.hasUnlistedVideos: Boolean get() = hasUnlistedVideos()
