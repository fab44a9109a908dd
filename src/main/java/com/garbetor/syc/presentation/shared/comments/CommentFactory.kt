package com.garbetor.syc.presentation.shared.comments

import androidx.compose.animation.core.MutableTransitionState
import app.model.Comment
import app.model.User

/**
 * A comment just posted, built from what the poster knows (app.model.Comment is a Java class, so
 * its callers here name these arguments through this function). It gets a fresh key, the status
 * "pending", no likes and no replies.
 */
internal fun Comment(
    user: User,
    commentId: String,
    content: String?,
    createdAt: Long,
    parentId: String,
    videoId: String,
    replyUser: User?,
    visible: MutableTransitionState<Boolean>,
): Comment = Comment(
    null, user, commentId, content.orEmpty(), createdAt, parentId, null, videoId,
    null, null, null, null, null, replyUser, null, null, visible,
    // defaults: key, status, likeCount, likedByMe, totalReply, repliedByOwner, likedByOwner,
    // showPlaceholder, expanded
    1 or 64 or 256 or 512 or 1024 or 2048 or 4096 or 16384 or 32768,
)
