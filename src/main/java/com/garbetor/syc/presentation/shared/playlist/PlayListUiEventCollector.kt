/*
 * Reacts to shared UI events for the playlists screen. Retry forces a reload and Back resets the
 * state to defaults. OnSignIn does both, so the emptied list is refetched with the loading flag
 * on. All other events are ignored.
 */
package com.garbetor.syc.presentation.shared.playlist

import kotlinx.coroutines.flow.FlowCollector
import playlist.PlayListsState
import app.intents.ViewIntent as SharedUiEvent
import app.intents.ViewIntent
import app.intents.Sourced

class PlayListUiEventCollector(
    private val viewModel: PlayListsViewModel,
) : FlowCollector<Sourced> {
    override suspend fun emit(value: Sourced) {
        when (value) {
            is SharedUiEvent.Retry -> viewModel.refresh()
            is SharedUiEvent.Back -> viewModel.setState(PlayListsState())
            is SharedUiEvent.OnSignIn -> {
                viewModel.setState(PlayListsState())
                viewModel.refresh()
            }

            else -> {}
        }
    }

}
