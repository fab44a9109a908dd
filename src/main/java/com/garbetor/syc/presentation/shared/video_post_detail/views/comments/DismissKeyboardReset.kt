/*
 * Builds a no-argument callback that sets the keyboard flag to false, clears the comment text and
 * then dismisses the dialog, all through shared Compose state.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.runtime.MutableState
import dialog.DialogController

class DismissKeyboardReset(
    private val onDismiss: DialogController,
    private val keyboardVisible: MutableState<Boolean>,
    private val commentText: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        keyboardVisible.value = false
        commentText.value = ""
        onDismiss.dismiss()
    }
}
