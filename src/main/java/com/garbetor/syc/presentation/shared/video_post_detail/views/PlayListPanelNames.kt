package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController
import com.garbetor.syc.presentation.shared.playlist.copy
import playlist.PlayListDetailState

// The playlist panel reads the playing playlist's state under these names.

/** The state of the playing playlist. */
internal fun PlayListDetailController.uiState(): PlayListDetailState = getPlaylistDetailState()

internal val PlayListDetailState.isRepeatEnabled: Boolean get() = isLoopOn

internal val PlayListDetailState.isShuffleEnabled: Boolean get() = isShuffleOn

internal val PlayListDetailState.shuffleOn: Boolean get() = isShuffleOn

/** Some of the playlist's videos could not be loaded (unlisted or removed). */
internal val PlayListDetailState.hasUnlistedVideos: Boolean get() = hasUnlistedVideos()

/** Repeat button: turns looping over the playlist on or off. */
internal fun PlayListDetailController.toggleRepeat() {
    toggleLoop(!getPlaylistDetailState().isLoopOn)
}

/** Shuffle button: shuffles the playlist, or puts it back in its own order. */
internal fun PlayListDetailController.toggleShuffle() {
    toggleShuffle(!getPlaylistDetailState().isShuffleOn)
}

/** Loop button of the playlist header: the playlist starts again after its last video when on. */
internal fun PlayListDetailController.toggleLoop(on: Boolean) {
    updateState(getPlaylistDetailState().copy(isLoopOn = on))
}
