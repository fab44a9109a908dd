/*
 * Draws the full comments panel inside a surface: a top bar with the total count and a close
 * button, a row that starts a new comment, and a lazy list of comments with loading placeholders
 * and a bottom spacer. Everything shown is read from CommentsViewModelState and ProfileUiState.
 * Every tap is reported back through callback parameters, so the caller owns all changes to the
 * data. Submitting is routed through the auth view model first, and paging is tied to scrolling of
 * the list state held in the comments state. The add-comment row is its own composable, which the
 * replies view reuses.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.comments_section

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentItemPlaceholder
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.UserAvatar
import com.garbetor.syc.presentation.shared.ext.onBottomReached
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentItem
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentSectionTopBar
import com.garbetor.syc.utils.customClickable
import app.comments.state.CommentsViewModelState
import app.format.AppLogger
import app.model.Comment
import app.profile.ProfileUiState
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.animationDuration
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.avatarUrl
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.commentsData
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.id
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.isHighlighted
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.isLiked
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.items
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.listState
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.totalCount
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.userName
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.visibility
import kotlinx.coroutines.launch

/**
 * Composable lambda shaped like a LazyColumn items block: it ignores the item scope and index and
 * draws one placeholder row with 16dp horizontal padding.
 */
val itemsContent =
    @Composable { _: LazyItemScope, _: Int -> CommentItemPlaceholder(Modifier.padding(horizontal = 16.dp)) }

/**
 * bottomPadding is passed as State and its value is read only inside the bottom spacer item, so
 * changes to it do not recompose the rest of the panel.
 */
@Composable
fun CommentsSectionAll(
    modifier: Modifier = Modifier,
    commentsViewModelState: CommentsViewModelState,
    profileViewModelState: ProfileUiState,
    onSubmitComment: () -> Unit,
    onClickComment: (Comment) -> Unit,
    onLikeComment: (Comment, Boolean) -> Unit,
    onDeleteComment: (Comment) -> Unit,
    onClose: () -> Unit,
    bottomPadding: State<Float>,
    onLoadMore:  () -> Unit,
) {
    // Runs on every composition of this function, so panel recompositions show up in the log.
    AppLogger.log("Recomposition", "CommentsSectionAll")
    // Read here because composition locals can only be read during composition, not inside the
    // click lambdas below.
    val focusManager = LocalFocusManager.current
    // Used only by the close button, which runs its focus clearing and onClose in a coroutine
    // launched from this scope.
    val scope = rememberCoroutineScope()
    // Its guestLoginIfNeeded wraps comment submission below, taking onSubmitComment as the
    // callback.
    val authViewModel = LocalAuthViewModel.current
    // The caller's modifier is chained after fillMaxSize and the tap-swallowing click, so it is
    // applied on top of them rather than replacing them.
    Surface(
            Modifier
                    .fillMaxSize()
                    // Swallows taps so they don't fall through the panel
                    .customClickable {}
                    .then(modifier),
            color = MaterialTheme.colors.surface
    ) {
        // The vertical order is top bar, divider, add-comment row, divider, then the comment list,
        // which takes the remaining height.
        Column(
                modifier = Modifier.fillMaxSize()
        ) {
            // The title is the total count followed by the comment_title string, which also
            // receives the count as a format argument. With a totalCount of 5, it shows "5 " plus
            // that resource formatted with 5. Reading totalCount.value here makes the title
            // recompose when the count changes.
            CommentSectionTopBar(
                    title = {
                        Text(
                                text = "${commentsViewModelState.commentsData.totalCount.value} " +
                                        stringResource(
                                                R.string.comment_title,
                                                commentsViewModelState.commentsData.totalCount.value
                                        ),
                                fontWeight = FontWeight.Normal,
                                fontFamily = LocalSYTypography.current.fontFamily,
                        )
                    },
                    trailing = {
                        Image(
                                painter = painterResource(R.drawable.icon_xmark),
                                contentDescription = null,
                                modifier = Modifier
                                        .size(16.dp)
                                        .customClickable {
                                            // Focus is cleared, forced by passing true, before
                                            // onClose runs, so whatever holds focus releases it
                                            // while the panel is still present.
                                            scope.launch {
                                                focusManager.clearFocus(true)
                                                onClose()
                                            }
                                        },
                        )
                    }
            )
            Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.LightGray,
                    thickness = 0.5.dp,
            )

            // Submitting goes through authViewModel.guestLoginIfNeeded rather than straight to
            // onSubmitComment.
            val addComment = {
                authViewModel.guestLoginIfNeeded(onSubmitComment)
            }

            // The click modifier comes before the padding, so the 16dp horizontal inset is
            // tappable too. isChannelOwner is false, so the row draws no divider of its own.
            CommentSectionAddCommentButton(
                    modifier = Modifier.customClickable {
                        addComment()
                    }.padding(horizontal = 16.dp),
                profileViewModelState = profileViewModelState,
                isChannelOwner = false,
            )


            Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.LightGray,
                    thickness = 0.5.dp,
            )
            // The list state comes from commentsViewModelState rather than being remembered here,
            // so the scroll position belongs to that state object and not to this composable.
            val listState =   commentsViewModelState.listState
            // Called on every recomposition with the same list state the LazyColumn below uses, so
            // loading more is driven by scrolling this list. The lambda only forwards to
            // onLoadMore.
            listState.onBottomReached(3, onLoadMore = { onLoadMore() })

                // Contents in order: the comments, then loading placeholders when needed, then the
                // bottom spacer.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // Each comment is keyed by its id, so id 42 gives "cmt@42". Row state and
                    // animations therefore follow the comment when rows are inserted or removed
                    // above it. Two comments with the same id would produce a duplicate key, which
                    // LazyColumn rejects at runtime.
                    items(commentsViewModelState.commentsData.items, key = { "cmt@${it.id}" }) { comment ->
                        AnimatedVisibility(
                            comment.visibility,
                            enter = expandVertically(tween(commentsViewModelState.animationDuration.toInt())),
                            exit = shrinkVertically(tween(commentsViewModelState.animationDuration.toInt())),
                        ) {
                            // AnimatedVisibility expands or shrinks this row as comment.visibility
                            // changes, over animationDuration converted to Int milliseconds for
                            // tween. isLiked and isHighlighted are read through .value, so changes
                            // to them recompose this row. isOwnComment is true only when the
                            // profile id equals the author's id.
                            CommentItem(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                comment = comment,
                                onClickComment = { onClickComment(comment) },
                                isLiked = comment.isLiked.value,
                                backgroundColor = Color.White,
                                isHighlighted = comment.isHighlighted.value,
                                onDeleteComment = { onDeleteComment(comment) },
                                onLikeComment = { liked -> onLikeComment(comment, liked) },
                                showDivider = true,
                                isOwnComment = profileViewModelState.profile.id == comment.user.id,
                            )
                        }
                    }

                    // During a first load or a load-more, four placeholder rows follow the real
                    // comments. They have no keys, so Compose keys them by position.
                    if (commentsViewModelState.isLoading || commentsViewModelState.isLoadingMore) {
                        items(4) {
                            CommentItemPlaceholder()
                        }
                    }
                    // A fixed key keeps the spacer as the last item as the comments change. The
                    // height divides bottomPadding by the screen density and doubles it, so 150f
                    // at density 3.0 gives 150 * 2 / 3 = 100.dp.
                    item(key = "bottomPadding") {
                        Spacer(
                            modifier = Modifier.height(
                                (bottomPadding.value * 2 / LocalDensity.current.density).dp
                            )
                        )
                    }
                }
        }
    }
}

/**
 * Prompt row showing a 56dp guest icon or avatar, then the prompt text in the primary color. It
 * has no click handling of its own; callers add it through modifier. The default text is read from
 * resources during composition, and the replies view passes a different text.
 */
@Composable
fun CommentSectionAddCommentButton(
        modifier: Modifier = Modifier,
        profileViewModelState: ProfileUiState,
        isChannelOwner: Boolean = false,
        text: String = stringResource(R.string.comment_add_comment),
) {
    val profile = profileViewModelState.profile
    // The column fills the width before the caller's modifier is applied. A caller's click
    // modifier therefore spans the full width, and caller padding insets the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
    ) {
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Guest profiles get the guest icon tinted grey8. Other profiles get UserAvatar built
            // from the profile's avatar URL and user name, requested with imageSize 100.
            if (profile.isGuest()) {
                Image(
                    painter = painterResource(R.drawable.icon_guest),
                    contentDescription = "guest icon",
                    modifier = Modifier
                        .size(56.dp),
                    colorFilter = ColorFilter.tint(LocalSYColors.current.grey8)
                )
            } else {
                UserAvatar(
                    modifier = Modifier
                        .size(56.dp),
                    avatarUrl = profile.avatarUrl,
                    username = profile.userName,
                    imageSize = 100,
                )
            }
            Spacer(modifier = Modifier.width(12.dp))

            Text(
                    text = text,
                    color = LocalSYColors.current.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = LocalSYTypography.current.fontFamily,
            )
        }

        // A divider under the row is drawn only for channel owners; both calls in these files pass
        // false.
        if (isChannelOwner) {
            Divider(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    color = Color.LightGray,
                    thickness = 0.5.dp
            )
        }
    }

}
