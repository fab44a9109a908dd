/*
 * Fetches the first page of playlists and replaces the list with reused or new controllers, newest
 * first. It skips the fetch when a list is already present unless forced. It stores the paging key
 * for later pages and re-sorts by name when that mode is on.
 */
package com.garbetor.syc.presentation.shared.playlist

import api.result.ApiResult
import com.garbetor.syc.presentation.MainApplication
import app.playlist.PlaylistDto

class PlayListsLoadCoroutine(private val model: PlayListsViewModel, private val forceLoad: Boolean, private val showRefresh: Boolean) {
    suspend fun run() {
        if (!forceLoad && model.getState().playLists.isNotEmpty()) {
            return
        }
        // When items are already shown, a forced refresh with showRefresh false leaves isLoading
        // false and swaps the data in silently; an empty list always sets the loading flag.
        model.setState(
            model.getState().copy(
                isLoading = showRefresh || model.getState().playLists.isEmpty(),
                error = false
            )
        )
        val result = model.getPlayListsUseCase(null)
        when (result) {
            is ApiResult.Success -> {
                val playLists = result.data
                    .map<PlaylistDto, PlayListDetailController> {
                        PlayListsViewModel.findOrCreateController(model, it)
                    }.sortedWith(PlayListUpdatedComparator())
                val startKey = result.additionalData?.toString()
                model.setState(
                    model.getState().copy(
                        isLoading = false,
                        playLists = playLists,
                        startKey = startKey
                    )
                )
            }
            else -> model.setState(
                model.getState().copy(
                    isLoading = false,
                    error = true
                )
            )
        }
        if (model.getState().sortByName)
            model.getDisplayName(MainApplication.instance)
        model.nameChecking.value = false
    }
}
