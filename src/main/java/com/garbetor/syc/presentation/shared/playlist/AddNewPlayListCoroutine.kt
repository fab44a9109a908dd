/*
 * Creates a playlist from the name typed into the view model and adds it to the list state without
 * reloading. On success a local PlaylistDto is built from the returned id, and its controller is
 * put first in the list. On failure an error toast is shown. The blocking dialog, when shown, is
 * hidden on both paths.
 */
package com.garbetor.syc.presentation.shared.playlist

import api.result.ApiResult
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.toast.ToastType
import app.playlist.PlaylistDto

class AddNewPlayListCoroutine(
    private val isPrivate: Boolean,
    private val model: PlayListsViewModel,
    private val isGuest: Boolean,
    private val onSuccess: ((PlaylistDto) -> Unit)?,
    private val onDone: (() -> Unit)?
) {
    suspend fun run() {
        if (isPrivate)
            model.dialogViewController.show(cancelable = false, dismissOnClickOutside = false)
        // Newlines become spaces, so "My\nMix" is sent as "My Mix", and the local DTO gets the
        // same title.
        val title = model.playListName.value.replace("\n", " ")
        val result = model.addPlayListUseCase(
            title,
            !isGuest
        )
        // Only onSuccess runs after success and only onDone runs after failure, so a caller
        // needing both outcomes must pass both.
        if (result is ApiResult.Success) {
            val response = result.data
            val playlist = PlaylistDto(
                playlistId = response,
                title = title,
                videos = listOf(),
                backgroundImageUrl = null,
                createdDate = System.currentTimeMillis(),
                lastUpdated = System.currentTimeMillis(),
                type = "private"
            )
            model.setState(
                model.getState()
                    .copy(
                        playLists = model.getState().playLists.toMutableList()
                            .apply {
                                add(
                                    0,
                                    PlayListsViewModel.findOrCreateController(model, playlist)
                                )
                            }
                    )
            )
            model.playListName.value = ""
            if (isPrivate)
                model.dialogViewController.hide()
            onSuccess?.invoke(playlist)
        } else {
            if (isPrivate)
                model.dialogViewController.hide()
            // A Failure supplies its own message resource; any other non-success result falls back
            // to the network error text.
            model.toastViewController.setToast(
                messageRes = (result as? ApiResult.Failure)?.errMsgResId ?: R.string.err_network,
                type = ToastType.DANGER
            )
            onDone?.invoke()
        }
    }
}
