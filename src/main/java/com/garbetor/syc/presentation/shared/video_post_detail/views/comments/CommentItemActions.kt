package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.Comment

/** The background of a comment that stands out (as the selected comment of a thread has it). */
private val HighlightedCommentBackground = Color(0xFFF5F5F5)

/**
 * A comment row as the comments lists call it: the liked state is passed in and the actions are
 * named per list (onDeleteComment / onDeleteClick, onLikeComment / onLikeClick, onClickComment /
 * onReplyClick); the delete action is offered on the user's own comments only.
 */
@Composable
fun CommentItem(
    modifier: Modifier = Modifier,
    comment: Comment,
    showReplies: Boolean = true,
    showCommentButton: Boolean = true,
    isLiked: Boolean,
    onClickComment: (() -> Unit)? = null,
    onReplyClick: (() -> Unit)? = null,
    textColor: Color = Color(0xFF606060),
    backgroundColor: Color = Color.White,
    isHighlighted: Boolean = false,
    onDeleteComment: (() -> Unit)? = null,
    onDeleteClick: (() -> Unit)? = null,
    onLikeComment: ((Boolean) -> Unit)? = null,
    onLikeClick: ((Boolean) -> Unit)? = null,
    showDivider: Boolean = false,
    isOwnComment: Boolean = false,
    isOwner: Boolean = false,
) {
    // The row draws the liked state from the comment itself (likedByMe, which isLiked is read
    // from), so it follows a like at once.
    CommentItem(
        modifier = modifier,
        comment = comment,
        showReplies = showReplies,
        showCommentButton = showCommentButton,
        onClickComment = { (onClickComment ?: onReplyClick)?.invoke() },
        textColor = textColor,
        backgroundColor = if (isHighlighted) HighlightedCommentBackground else backgroundColor,
        onDelete = { (onDeleteComment ?: onDeleteClick)?.invoke() },
        onLike = { liked -> (onLikeComment ?: onLikeClick)?.invoke(liked) },
        showDivider = showDivider,
        showDelete = isOwnComment || isOwner,
    )
}
