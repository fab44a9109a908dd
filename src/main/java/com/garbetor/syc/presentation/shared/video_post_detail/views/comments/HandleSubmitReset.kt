/*
 * Builds a no-argument callback that clears the shared comment text, then dismisses the dialog.
 * Unlike DismissKeyboardReset, it leaves keyboard visibility unchanged.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.runtime.MutableState
import dialog.DialogController

class HandleSubmitReset(
    private val onDismiss: DialogController,
    private val commentText: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        commentText.value = ""
        onDismiss.dismiss()
    }
}
