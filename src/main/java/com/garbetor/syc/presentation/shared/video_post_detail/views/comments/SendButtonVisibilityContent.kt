package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.comments.state.CommentsViewModelState
import w1.e_2

/**
 * Content lambda for an animated-visibility block that shows the send button. The changed flags
 * are ignored, and 0 is passed on.
 */
internal class SendButtonVisibilityContent(
    private val focusRequester: FocusRequester,
    private val scope: CoroutineScope,
    private val keyboardController: e_2,
    private val onSubmit: (String?, String, User?) -> Unit,
    private val uiState: State<CommentsViewModelState>,
    private val replyTarget: MutableState<User?>,
    private val inputText: MutableState<String>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        visibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        KeyboardTextSendButton(
            onClick = {
                focusRequester.a()
                scope.launch {
                    keyboardController.b(true)
                    // Read inside the coroutine, so the parent selected when it runs is used, not
                    // the one at click time.
                    val parentComment = uiState.value.selectedParentComment
                    // With no selected parent the id is null; the reply target may be null too.
                    onSubmit(parentComment?.commentId, getCommentText(inputText), replyTarget.value)
                }
            },
            composer,
            0,
        )
    }
}
