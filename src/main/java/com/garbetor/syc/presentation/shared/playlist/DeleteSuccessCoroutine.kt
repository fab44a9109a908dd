/*
 * Finishes a successful delete: the blocking dialog is hidden, the caller's onDone runs, and then
 * an info toast confirms the playlist was deleted.
 */
package com.garbetor.syc.presentation.shared.playlist

import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.toast.ToastType

class DeleteSuccessCoroutine(
    private val model: PlayListsViewModel,
    private val onDone: (() -> Unit)?
) {
    suspend fun run() {
        model.dialogViewController.hide()
        onDone?.invoke()
        model.toastViewController.setToast(
            R.string.playlist_deleted,
            ToastType.INFO
        )
    }
}
