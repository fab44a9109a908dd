package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.comments.state.CommentsViewModelState
import app.model.Comment
import app.model.CommentsResult
import app.model.User
import app.model.UserProfile
import com.garbetor.syc.presentation.me.profile.LocalProfileViewModel

/*
 * The names the comments views read on the comments model classes (Java classes in app.model and
 * app.comments.state), for what those classes hold under other names.
 */

/** A comment's id. */
val Comment.id: String
    get() = commentId

/** Whether the comment is in the list; its add and remove animations run on it. */
val Comment.visibility: MutableTransitionState<Boolean>
    get() = visible

/** Whether the signed-in user likes the comment. */
val Comment.isLiked: MutableState<Boolean>
    get() = likedByMe

/** A comment the channel owner has replied to stands out in the list. */
val Comment.isHighlighted: MutableState<Boolean>
    get() = repliedByOwner

/** How many replies the comment has. */
val Comment.replyCount: MutableState<Int>
    get() = totalReply

/** "@name: " before a reply to a user, empty otherwise. */
val Comment.mentionPrefix: String
    get() = replyPrefix

/** A user's handle: the id ("##" stands for a space in it). */
val User.username: String
    get() = id.orEmpty()

val User.avatarUrl: String
    get() = avatar.orEmpty()

val UserProfile.id: String
    get() = userId.orEmpty()

val UserProfile.userName: String
    get() = username.orEmpty()

val UserProfile.avatarUrl: String
    get() = userAvatar.orEmpty()

/** The top-level comments of the video. */
val CommentsViewModelState.commentsData: CommentsResult
    get() = commentsResult

val CommentsViewModelState.listState: LazyListState
    get() = commentsResultLazyListState

/** How long a comment's add or remove animation runs, in milliseconds. */
val CommentsViewModelState.animationDuration: Long
    get() = addRemoveTransitionDuration

val CommentsResult.totalCount: MutableState<Int>
    get() = total

val CommentsResult.items: SnapshotStateList<Comment>
    get() = list

val CommentsResult.comments: SnapshotStateList<Comment>
    get() = list

/**
 * The signed-in user as the comments show users: id is the user id, name the user name, avatar
 * the avatar URL (as CommentsViewModel builds the author of a new comment).
 */
object LocalCurrentUser {
    val current: User
        @Composable
        get() {
            val profile = LocalProfileViewModel.current.container.stateFlow.collectAsState().value.profile
            return remember(profile) { User(profile.userId, profile.username, profile.userAvatar) }
        }
}
