/*
 * Builds a no-argument callback that dismisses the dialog through its controller.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.ui.focus.FocusRequester
import dialog.DialogController

class DismissKeyboardFocus(
    private val onDismiss: DialogController,
    private val focusRequester: FocusRequester,
) : () -> Unit {
    override operator fun invoke() {
        onDismiss.dismiss()
        // Runs after dismiss, so focus is requested only once the dialog has been told to close.
        focusRequester.requestFocus()
    }
}
