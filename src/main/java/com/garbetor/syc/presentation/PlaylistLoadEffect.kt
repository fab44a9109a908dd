/*
 * Acts as a disposable-effect body that connects a playlist detail view model to an entry from the
 * playlists view model's state. When the detail view model has no controller yet, it scans the
 * playlists for one whose id matches and stores it as controllerState. It leaves the detail view
 * model untouched if a controller already exists or nothing matches. Disposal does nothing.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.garbetor.syc.presentation.shared.playlist.PlayListsViewModel
import com.garbetor.syc.presentation.shared.playlist.PlaylistDetailViewModel
import com.garbetor.syc.presentation.shared.playlist.playlistDetailState

class PlaylistLoadEffect(
    private val playlistDetailViewModel: PlaylistDetailViewModel,
    private val playListsViewModel: PlayListsViewModel,
    private val playlistId: String
) : (DisposableEffectScope) -> DisposableEffectResult {
    override operator fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        // Picks the playlist controller matching the route id when none is set yet
        if (this.playlistDetailViewModel.getController() == null) {
            val state = this.playListsViewModel.getState()
            // firstOrNull takes the earliest match. For playlists with ids a, b and b and a
            // playlistId of b, the entry at index 1 is chosen.
            val element = state.playLists.firstOrNull {
                it.playlistDetailState.playlist.playlistId == this.playlistId
            }
            // When no playlist has this id, controllerState keeps its earlier value.
            if (element != null) {
                this.playlistDetailViewModel.controllerState = element
            }
        }
        // The empty onDispose block does not undo the assignment, so controllerState stays set
        // after the screen leaves composition.
        return p1.onDispose { }
    }
}
