/*
 * Builds a no-argument callback that only requests focus on the given requester and never touches
 * a dialog.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.ui.focus.FocusRequester

class HandleSubmitFocus(
    private val focusRequester: FocusRequester,
) : () -> Unit {
    override operator fun invoke() {
        focusRequester.requestFocus()
    }
}
