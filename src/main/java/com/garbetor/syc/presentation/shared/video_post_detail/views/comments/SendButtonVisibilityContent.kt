/*
 * Renders the send button inside an animated-visibility block. On click it frees the requested
 * focus, then launches a coroutine that clears focus and passes the selected parent comment id,
 * the current draft and the reply target to onSubmit. These state holders are read when the click
 * happens, not at composition, so the submission carries their latest values.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.comments.state.CommentsViewModelState
import androidx.compose.ui.focus.FocusManager

/**
 * Content of an animated-visibility block that shows the send button.
 */
internal class SendButtonVisibilityContent(
    private val focusRequester: FocusRequester,
    private val scope: CoroutineScope,
    private val keyboardController: FocusManager,
    private val onSubmit: (String?, String, User?) -> Unit,
    private val uiState: State<CommentsViewModelState>,
    private val replyTarget: MutableState<User?>,
    private val inputText: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        visibilityScope: AnimatedVisibilityScope,
    ) {
        KeyboardTextSendButton(
            onClick = {
                focusRequester.freeFocus()
                scope.launch {
                    // Passing true forces focus to be cleared even if the focused element would
                    // otherwise keep it.
                    keyboardController.clearFocus(true)
                    val parentComment = uiState.value.selectedParentComment
                    // With no parent comment selected, the first argument to onSubmit is null.
                    onSubmit(parentComment?.commentId, getCommentText(inputText), replyTarget.value)
                }
            },
        )
    }
}

/** The draft the send button submits. */
internal fun getCommentText(inputText: MutableState<String>): String = inputText.value
