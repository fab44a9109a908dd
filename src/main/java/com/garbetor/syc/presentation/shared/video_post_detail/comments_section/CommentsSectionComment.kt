/*
 * Draws the replies view for one parent comment. A top bar holds a back control labelled with the
 * reply count and a close button. Below it, one lazy list holds the parent comment, an add-reply
 * row, the replies, a loading placeholder and a bottom spacer. Content comes from
 * selectedParentComment and parentCommentsResult in CommentsViewModelState, and every action goes
 * back through callbacks. onSubmitReply receives null from the parent comment and the add-reply
 * row, and the reply's author from a reply row. The add-reply row reuses
 * CommentSectionAddCommentButton from the all-comments panel.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.comments_section

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentItemPlaceholder
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentItem
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentSectionTopBar
import app.comments.state.CommentsViewModelState
import app.format.AppLogger
import app.model.Comment
import app.model.User
import app.profile.ProfileUiState
import app.ext.orZero
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.animationDuration
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.comments
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.id
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.isLiked
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.replyCount

/**
 * Composable lambda shaped like AnimatedVisibility content: it ignores the scope and stacks two
 * placeholder rows with the same 32dp start and 24dp end insets that reply rows use.
 */
val animatedContent =
    @Composable { _: AnimatedVisibilityScope ->
        CommentItemPlaceholder(Modifier.padding(start = 32.dp, end = 24.dp))
        CommentItemPlaceholder(Modifier.padding(start = 32.dp, end = 24.dp))
    }

/**
 * Stateless toward the data: selection, replies and loading flags are all read from
 * commentsViewModelState, and likes, deletes, replies, back and close are reported through the
 * callbacks.
 */
@Composable
fun CommentsSectionComment(
    modifier: Modifier = Modifier,
    commentsViewModelState: CommentsViewModelState,
    profileViewModelState: ProfileUiState,
    onLikeComment: (Comment, like: Boolean) -> Unit,
    onDeleteComment: (Comment) -> Unit,
    onSubmitReply: (User?) -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    bottomPadding: State<Float>
) {
    // Logs at debug level on every composition, which makes recompositions of the replies view
    // visible.
    AppLogger.logDebug("Recomposition", "CommentsSectionComment")

    // Read here because the back and close click lambdas cannot read composition locals
    // themselves.
    val focusManager = LocalFocusManager.current
    val authViewModel = LocalAuthViewModel.current

    // Unlike the all-comments panel, this Surface has no fillMaxSize, so its size comes from the
    // caller's modifier and its content.
    Surface(
        // Swallows taps on the sheet background without a ripple
        modifier = Modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { }
            .then(modifier),
        color = MaterialTheme.colors.surface
    ) {
        Column {
            CommentSectionTopBar(
                navigationContent = {
                    Row(
                        modifier = Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            enabled = true
                        ) {
                            // Here onBack runs before focus is cleared, the reverse of the
                            // all-comments close button. Both run directly in the click handler,
                            // not in a coroutine.
                            onBack()
                            focusManager.clearFocus(true)
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_back),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(24.dp)
                        )
                        // The reply count is read through safe calls, so a missing parent or count
                        // yields null. That null goes through orZero before toString, and the
                        // result becomes the argument of replies_with_numbers.
                        Text(
                            text = stringResource(
                                id = R.string.replies_with_numbers,
                                commentsViewModelState.selectedParentComment?.replyCount?.value.orZero().toString()
                            ),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = LocalSYFonts.current.primary
                        )
                    }
                },
                actionContent = {
                    Image(
                        painter = painterResource(id = R.drawable.icon_xmark),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null,
                                enabled = true
                            ) {
                                // onClose is called first and focus is force-cleared afterwards,
                                // synchronously in the click handler.
                                onClose()
                                focusManager.clearFocus(true)
                            }
                    )
                }
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color.LightGray,
                thickness = 0.5.dp
            )
            // Scrolling uses parentCommentsResultLazyListState from the shared state, so the
            // scroll position is owned by that object rather than remembered here.
            LazyColumn(
                state = commentsViewModelState.parentCommentsResultLazyListState
            ) {
                // A fixed key keeps the parent comment as the first item.
                item(key = "ParentCommentItem") {
                    // Crossfade fades between a placeholder and the parent comment as a parent
                    // becomes selected or cleared. During a fade, Crossfade can still draw the
                    // outgoing true state after the parent has become null, so the branch checks
                    // selectedParentComment again. That check also lets the uses below go without
                    // !!.
                    Crossfade(targetState = commentsViewModelState.selectedParentComment != null) { hasSelectedComment ->
                        if (hasSelectedComment && commentsViewModelState.selectedParentComment != null) {
                            // The reply action goes through guestLoginIfNeeded and then calls
                            // onSubmitReply with null rather than a user, unlike the reply rows.
                            // Delete, like and isOwner all refer to the parent comment itself.
                            CommentItem(
                                Modifier.padding(horizontal = 32.dp),
                                commentsViewModelState.selectedParentComment,
                                false,
                                onReplyClick = {
                                    authViewModel.guestLoginIfNeeded {
                                        onSubmitReply(null)
                                    }
                                },
                                isLiked = commentsViewModelState.selectedParentComment.isLiked.value,
                                backgroundColor = Color(0xFFF5F5F5),
                                onDeleteClick = {
                                    onDeleteComment(commentsViewModelState.selectedParentComment)
                                },
                                onLikeClick = {
                                    onLikeComment(commentsViewModelState.selectedParentComment, it)
                                },
                                isOwner = profileViewModelState.profile.id ==
                                    commentsViewModelState.selectedParentComment.user.id
                            )
                        } else {
                            // Shown whenever no parent is selected, including while Crossfade
                            // fades out the parent.
                            CommentItemPlaceholder(
                                modifier = Modifier.padding(horizontal = 32.dp)
                            )
                        }
                    }
                }
                // The add-reply row uses the same composable as the all-comments add-comment row,
                // with the replies_add_reply text. Its interaction source is remembered, and a tap
                // goes through guestLoginIfNeeded before onSubmitReply(null).
                item(key = "CommentSectionAddCommentButton") {
                    // Reads the auth view model again inside this lazy item's composition,
                    // shadowing the one read at the top.
                    val authViewModel = LocalAuthViewModel.current
                    CommentSectionAddCommentButton(
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                authViewModel.guestLoginIfNeeded {
                                    onSubmitReply(null)
                                }
                            }
                            .padding(horizontal = 16.dp),
                        profileViewModelState,
                        false,
                        text = stringResource(id = R.string.replies_add_reply)
                    )
                }
                // One entry per reply in parentCommentsResult.comments. Keys are built only from
                // the position, so the reply at index 2 gets "2.CommentReply" whatever its id.
                items(
                    count = commentsViewModelState.parentCommentsResult.comments.size,
                    key = { "${it}.CommentReply" }
                ) {
                    // The reply is looked up by index while this slot composes, so the slot shows
                    // whatever reply is at that position.
                    val item = commentsViewModelState.parentCommentsResult.comments[it]
                    // item.visible is passed as visibleState, so the reply's own transition state
                    // decides when the row expands or shrinks, over animationDuration
                    // milliseconds.
                    AnimatedVisibility(
                        visibleState = item.visible,
                        enter = expandVertically(
                            animationSpec = tween(commentsViewModelState.animationDuration.toInt())
                        ),
                        exit = shrinkVertically(
                            animationSpec = tween(commentsViewModelState.animationDuration.toInt())
                        )
                    ) {
                        // Tapping the row and tapping its reply action both call onSubmitReply
                        // with the reply's author. Neither goes through guestLoginIfNeeded, unlike
                        // the parent and add-reply paths. The click modifier sits before the
                        // padding, so the inset area is tappable. isOwner compares the profile id
                        // with the reply author's id.
                        CommentItem(
                            Modifier
                                .clickable {
                                    onSubmitReply(item.user)
                                }
                                .padding(start = 32.dp, end = 24.dp),
                            item,
                            false,
                            false,
                            onReplyClick = {
                                onSubmitReply(item.user)
                            },
                            isLiked = item.isLiked.value,
                            textColor = Color.Black,
                            backgroundColor = Color.White,
                            onDeleteClick = {
                                onDeleteComment(item)
                            },
                            onLikeClick = {
                                onLikeComment(item, it)
                            },
                            isOwner = profileViewModelState.profile.id == item.user.id
                        )
                    }

                }
                // This item stays in the list at all times; only its content fades in and out with
                // isLoading. The list therefore has the same items whether or not a load is
                // running.
                item(key = "CommentItemPlaceholder") {
                    AnimatedVisibility(
                        visible = commentsViewModelState.isLoading,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        CommentItemPlaceholder(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(32.dp),
                        )
                    }
                }
                // The bottom spacer uses bottomPadding.value directly as dp with no density
                // division, so 150f gives 150.dp. The value is read only here, so changes to it
                // recompose just this item.
                item(key = "bottomPadding") {
                    Spacer(
                        modifier = Modifier
                            .height(bottomPadding.value.dp)
                    )
                }
            }
        }
    }
}
