/*
 * Fetches the next page using the stored startKey, appends it to the existing list and replaces
 * the key with the one returned. isLoadingMore brackets the request and is cleared on failure too,
 * which leaves the list and key unchanged.
 */
package com.garbetor.syc.presentation.shared.playlist

import api.result.ApiResult
import app.playlist.PlaylistDto

class PlayListsLoadMoreCoroutine(private val model: PlayListsViewModel) {
    suspend fun run() {
        model.setState(model.getState().copy(isLoadingMore = true))
        val result = model.getPlayListsUseCase(model.getState().startKey)
        // Only the new page is sorted; earlier items keep their order and are not merged with it.
        when (result) {
            is ApiResult.Success -> model.setState(
                model.getState()
                    .copy(
                        playLists = model.getState().playLists + result.data
                            .map<PlaylistDto, PlayListDetailController> {
                                PlayListsViewModel.findOrCreateController(model, it)
                            }.sortedWith(PlayListUpdatedPageComparator()),
                        isLoadingMore = false,
                        startKey = result.additionalData?.toString()
                    )
            )
            else -> model.setState(model.getState().copy(isLoadingMore = false))
        }
    }
}
