/*
 * Retry handler that reloads the playlist through the view model, passing true as its flag.
 */
package com.garbetor.syc.presentation.shared.playlist

internal class PlaylistDetailRetryAction(private val viewModel: PlaylistDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadPlaylist(true)
    }
}
