/*
 * Closes the blocking dialog left open by a failed delete and shows a generic unknown-error toast
 * as an info message.
 */
package com.garbetor.syc.presentation.shared.playlist

import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.toast.ToastType

class DeleteFailureCoroutine(private val model: PlayListsViewModel) {
    suspend fun run() {
        model.dialogViewController.hide()
        model.toastViewController.setToast(
            R.string.err_unknown,
            ToastType.INFO
        )
    }
}
