/*
 * Clears the reply target to null, then requests focus through the focus requester, resetting who
 * a new comment answers.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.model.User

private class ResetInputAction(
    private val replyTarget: MutableState<User?>,
    private val focusRequester: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        replyTarget.value = null
        focusRequester.requestFocus()
    }
}
