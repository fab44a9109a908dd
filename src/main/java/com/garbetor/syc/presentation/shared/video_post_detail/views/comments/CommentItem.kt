/*
 * Draws one comment row, the like toggle that row uses, and a fixed shimmer skeleton with the same
 * layout. CommentItem reads what it shows from the Comment's observable values: expanded,
 * showPlaceholder, likedByMe, likeCount and totalReply. Any change to them recomposes the row. The
 * only value it writes back is the expanded flag. Likes, taps and deletes go to the caller as
 * callbacks, so the caller must update the comment for the row to change. CommentItemLikeButton
 * turns a tap into the opposite of the current liked value. CommentItemPlaceholder copies the
 * 0.15/0.85 column split and slot positions of CommentItem with blank shimmer boxes.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.ExpandableText
import com.garbetor.syc.presentation.common.views.UserAvatar
import com.garbetor.syc.utils.ContentFormatter
import app.model.Comment

/**
 * Most visual toggles are parameters, so one composable can serve as a top-level comment, a reply
 * or a header. Which actions appear depends on showCommentButton, showDelete, showReplies and
 * showDivider; visible only drives the small progress spinner.
 */
@Composable
fun CommentItem(
    modifier: Modifier = Modifier,
    comment: Comment = Comment(),
    showReplies: Boolean = true,
    showCommentButton: Boolean = true,
    onClickComment: () -> Unit,
    visible: Boolean = false,
    textColor: Color = Color(0xFF606060),
    backgroundColor: Color = Color.White,
    showReplyAvatar: Boolean = false,
    onDelete: () -> Unit,
    onLike: (Boolean) -> Unit,
    showDivider: Boolean = false,
    showDelete: Boolean = false
) {
    // This keeps the state object, not its value, so ExpandableText reads it and onExpand writes
    // it back. The expanded or collapsed choice therefore lives on the Comment and is not lost
    // when this composable leaves and re-enters composition.
    val expanded = comment.expanded
    // This is read once per composition and passed to every placeholder modifier and to
    // ExpandableText, so the whole row shimmers or shows content as one.
    val showPlaceholder = comment.showPlaceholder.value
    // The row's own zIndex, background and click handler come first and the caller's modifier is
    // chained after them. Any padding the caller passes therefore sits inside the coloured,
    // clickable area. A tap anywhere without a nested handler calls onClickComment.
    Column(
        modifier = Modifier
            .zIndex(1f)
            .background(backgroundColor)
            .clickable { onClickComment() }
            .then(modifier)
    ) {
        Column {
            Column(
                modifier = Modifier.padding(vertical = 16.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar column takes 15% of the row width and the name/date column 85%.
                    // For example, on a 360dp row that is 54dp and 306dp. The second Row below
                    // repeats the same split with a Spacer, so the body text lines up under the
                    // name, not under the avatar.
                    Column(
                        modifier = Modifier.weight(0.15f)
                    ) {
                        UserAvatar(
                            modifier = Modifier
                                .size(28.dp)
                                .placeholder(
                                    visible = showPlaceholder,
                                    highlight = PlaceholderHighlight.shimmer()
                                ),
                            fontSize = 11.sp,
                            username = comment.user.name.ifBlank { comment.user.username },
                            avatarUrl = comment.user.avatarUrl,
                            imageSize = 100
                        )
                    }
                    Column(
                        modifier = Modifier.weight(0.85f)
                    ) {
                        Row(
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // The current user's own name is shown on a highlighted badge
                            val nameModifier =
                                if (LocalCurrentUser.current.username == comment.user.username) {
                                    Modifier
                                        .clip(RoundedCornerShape(16.dp))
                                        .background(LocalSYColors.current.primary)
                                        .padding(horizontal = 12.dp)
                                } else {
                                    Modifier
                                }
                            // Every "##" in the name becomes a space. For example, "A##B" shows as
                            // "A B". A name made only of "##" becomes a single space, which is
                            // blank, so the username is shown instead.
                            val userName = comment.user.name.replace("##", " ")
                            // The name is kept between 20dp and 230dp wide. The placeholder sits
                            // before the badge clip, background and padding in the chain, so the
                            // shimmer covers the name's full width range, not the rounded badge
                            // shape.
                            Text(
                                text = if (userName.isBlank()) comment.user.username else userName,
                                modifier = Modifier
                                    .widthIn(min = 20.dp, max = 230.dp)
                                    .placeholder(
                                        visible = showPlaceholder,
                                        highlight = PlaceholderHighlight.shimmer()
                                    )
                                    .then(nameModifier),
                                color = if (LocalCurrentUser.current.username == comment.user.username) Color.White else Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                style = LocalSYTypography.current.body2
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // The raw createdAt value goes through parseDate and then formatDate
                            // with the current Context. This happens on every recomposition, since
                            // the result is not remembered.
                            Text(
                                text = ContentFormatter.formatDate(
                                    LocalContext.current,
                                    ContentFormatter.parseDate(comment.createdAt)
                                ),
                                modifier = Modifier.placeholder(
                                    visible = showPlaceholder,
                                    highlight = PlaceholderHighlight.shimmer()
                                ),
                                color = LocalSYColors.current.primary,
                                fontSize = 11.sp,
                                style = LocalSYTypography.current.body2
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // This empty 15% weight mirrors the avatar column above, so the body, action
                    // bar and reply summary start at the name's left edge.
                    Spacer(modifier = Modifier.weight(0.15f))
                    Column(
                        modifier = Modifier.weight(0.85f)
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // The mention prefix is joined straight onto the content with no
                        // separator, so any spacing must already be in one of them. Tapping the
                        // text also calls onClickComment. Expanding through onExpand only updates
                        // comment.expanded and does not notify the caller.
                        ExpandableText(
                            text = comment.mentionPrefix + comment.content,
                            expanded = expanded.value,
                            fontSize = 14.sp,
                            modifier = Modifier.clickable { onClickComment() },
                            onExpand = { comment.expanded.value = it },
                            placeholderColor = backgroundColor,
                            textColor = textColor,
                            showPlaceholder = showPlaceholder
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The like group shares one placeholder, so while loading the icon and
                            // count shimmer as a single block.
                            Row(
                                modifier = Modifier.placeholder(
                                    visible = showPlaceholder,
                                    highlight = PlaceholderHighlight.shimmer()
                                ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The button reports the requested new state. This composable
                                // never changes likedByMe or likeCount itself, so the icon and
                                // count only change once the onLike handler updates the comment.
                                CommentItemLikeButton(
                                    liked = comment.likedByMe.value,
                                    onClick = { onLike(it) }
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // A count of zero is hidden, leaving only the icon and the 8dp
                                // spacer.
                                if (comment.likeCount.value > 0) {
                                    Text(
                                        text = comment.likeCount.value.toString(),
                                        fontSize = 14.sp,
                                        style = LocalSYTypography.current.body1
                                    )
                                }
                            }
                            if (showCommentButton) {
                                Spacer(modifier = Modifier.width(32.dp))
                                // A fresh MutableInteractionSource with a null indication gives a
                                // tap target with no ripple. It is created on each recomposition.
                                // Both this Row and the icon inside it call onClickComment. Each
                                // is a clickable modifier, so a tap on the icon goes to the icon's
                                // handler and the callback runs once.
                                Row(
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = MutableInteractionSource(),
                                            indication = null
                                        ) {
                                            onClickComment()
                                        }
                                        .placeholder(
                                            visible = showPlaceholder,
                                            highlight = PlaceholderHighlight.shimmer()
                                        ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.icon_comment),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(18.dp)
                                            .clickable(
                                                interactionSource = MutableInteractionSource(),
                                                indication = null
                                            ) {
                                                onClickComment()
                                            }
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    // The if expression yields either the Int count or an empty
                                    // string, and toString turns both into text. For example, 3
                                    // gives "3" and 0 gives "", so no number shows beside the icon
                                    // when there are no replies.
                                    Text(
                                        text = (if (comment.totalReply.value > 0) comment.totalReply.value else "").toString(),
                                        fontSize = 14.sp,
                                        style = LocalSYTypography.current.body1
                                    )
                                }
                            }
                            // The visible parameter only shows or hides this spinner. On enter,
                            // the width expands over 250ms while the fade-in waits 250ms and then
                            // runs for the default 300ms, ending at about 550ms. On exit, the fade
                            // runs for 250ms while the shrink starts after 250ms, so the spinner
                            // fades before it collapses.
                            AnimatedVisibility(
                                visible = visible,
                                enter = expandHorizontally(animationSpec = tween(durationMillis = 250)) +
                                        fadeIn(animationSpec = tween(delayMillis = 250)),
                                exit = fadeOut(animationSpec = tween(durationMillis = 250)) +
                                        shrinkHorizontally(animationSpec = tween(delayMillis = 250))
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(14.dp),
                                    strokeWidth = 2.dp
                                )
                            }
                            // The delete action shows only when the caller passes showDelete. It
                            // takes the theme error colour and calls onDelete with no ripple and
                            // no confirmation step here.
                            if (showDelete) {
                                Spacer(modifier = Modifier.width(32.dp))
                                Text(
                                    text = stringResource(R.string.comment_delete),
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = MutableInteractionSource(),
                                            indication = null
                                        ) {
                                            onDelete()
                                        }
                                        .placeholder(
                                            visible = showPlaceholder,
                                            highlight = PlaceholderHighlight.shimmer()
                                        ),
                                    color = LocalSYColors.current.error,
                                    fontSize = 14.sp,
                                    style = LocalSYTypography.current.body2
                                )
                            }
                        }
                        // Both conditions must hold. With zero replies the summary is left out
                        // entirely, not shown as "0".
                        if (comment.totalReply.value > 0 && showReplies) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(
                                modifier = Modifier.placeholder(
                                    visible = showPlaceholder,
                                    highlight = PlaceholderHighlight.shimmer()
                                ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This avatar shows the current user from LocalCurrentUser, not
                                // the comment's author or any replier.
                                if (showReplyAvatar) {
                                    UserAvatar(
                                        modifier = Modifier.size(24.dp),
                                        username = LocalCurrentUser.current.name,
                                        avatarUrl = LocalCurrentUser.current.avatarUrl
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                                // The singular resource is used only when the count is exactly 1.
                                // For example, 1 gives "1 " plus the reply string and 2 gives "2 "
                                // plus the replies string. The count and word are joined with a
                                // space here, not by a plural resource.
                                Text(
                                    text = "${comment.totalReply.value} ${
                                        if (comment.totalReply.value > 1) {
                                            stringResource(R.string.replies)
                                        } else {
                                            stringResource(R.string.reply)
                                        }
                                    }",
                                    color = LocalSYColors.current.primary,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    style = LocalSYTypography.current.body2
                                )
                            }
                        }
                    }
                }
            }
        }
        // The divider's 16dp top padding adds to the 16dp bottom padding of the content column, so
        // the rule sits 32dp below the last line.
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = Color.LightGray,
                thickness = 0.5.dp
            )
        }
    }
}

/**
 * The liked value shown and the value sent in onClick both come from the liked parameter, so the
 * button holds no state of its own.
 */
@Composable
fun CommentItemLikeButton(
    liked: Boolean = false,
    onClick: (Boolean) -> Unit,
) {
    // Crossfade composes both icon branches while the fade runs. The targetState only changes when
    // the caller passes a new liked value.
    Crossfade(
        targetState = liked
    ) { isLiked ->
        // The click toggles the parameter value, not the animated state
        if (isLiked) {
            // The filled icon is shown for liked. Tapping it sends false.
            Image(
                painter = painterResource(R.drawable.icon_thumbup_fill),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) {
                        onClick(!liked)
                    }
            )
        } else {
            // The outline icon is shown for not liked. Tapping it sends true. It is also 16dp, so
            // the layout does not shift when the icons swap.
            Image(
                painter = painterResource(R.drawable.icon_thumbup),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) { onClick(!liked) }
            )
        }
    }
}

/**
 * A loading skeleton with no parameters for content. Every box always shimmers. Unlike
 * CommentItem, it shows a divider by default and has no background or click handler.
 */
@Composable
fun CommentItemPlaceholder(
    modifier: Modifier = Modifier,
    showDivider: Boolean = true
) {
    // Modifier.then(modifier) leaves just the caller's modifier, so all sizing and padding come
    // from the call site.
    Column(
        modifier = Modifier.then(modifier)
    ) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(0.15f)
                ) {
                    // The clip comes before the placeholder, so the 28dp shimmer is a circle the
                    // same size as CommentItem's avatar.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .placeholder(
                                visible = true,
                                highlight = PlaceholderHighlight.shimmer()
                            )
                    )
                }
                Column(
                    modifier = Modifier.weight(0.85f)
                ) {
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // These two 12dp-high, 50dp-wide bars stand for the name and date, split
                        // by the same 8dp gap as the real row.
                        Box(
                            modifier = Modifier
                                .height(12.dp)
                                .width(50.dp)
                                .placeholder(
                                    visible = true,
                                    highlight = PlaceholderHighlight.shimmer()
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Box(
                            modifier = Modifier
                                .height(12.dp)
                                .width(50.dp)
                                .placeholder(
                                    visible = true,
                                    highlight = PlaceholderHighlight.shimmer()
                                )
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // This uses the same 15% offset as CommentItem, so the skeleton body lines up
                // under the name bar.
                Spacer(modifier = Modifier.weight(0.15f))
                Column(
                    modifier = Modifier.weight(0.85f)
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The body text is shown as one 14dp-high, 50dp-wide bar, whatever the real
                    // comment's length.
                    Box(
                        modifier = Modifier
                            .height(14.dp)
                            .width(50.dp)
                            .placeholder(
                                visible = true,
                                highlight = PlaceholderHighlight.shimmer()
                            )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This 16dp square matches the like icon's size, with a bar for the
                            // count beside it.
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .placeholder(
                                        visible = true,
                                        highlight = PlaceholderHighlight.shimmer()
                                    )
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Box(
                                modifier = Modifier
                                    .height(14.dp)
                                    .width(50.dp)
                                    .placeholder(
                                        visible = true,
                                        highlight = PlaceholderHighlight.shimmer()
                                    )
                            )
                        }
                        // The gaps here are 24dp, not the 32dp CommentItem uses before the comment
                        // and delete actions, so the skeleton's action bar is slightly narrower.
                        Spacer(modifier = Modifier.width(24.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This 18dp square matches the comment icon's size.
                            Box(
                                modifier = Modifier
                                    .size(18.dp)
                                    .placeholder(
                                        visible = true,
                                        highlight = PlaceholderHighlight.shimmer()
                                    )
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Box(
                                modifier = Modifier
                                    .height(12.dp)
                                    .width(50.dp)
                                    .placeholder(
                                        visible = true,
                                        highlight = PlaceholderHighlight.shimmer()
                                    )
                            )
                        }
                        Spacer(modifier = Modifier.width(24.dp))
                        // This last bar holds the place of the delete action, which CommentItem
                        // shows only when showDelete is true.
                        Box(
                            modifier = Modifier
                                .height(12.dp)
                                .width(50.dp)
                                .placeholder(
                                    visible = true,
                                    highlight = PlaceholderHighlight.shimmer()
                                )
                        )
                    }
                }
            }
        }
        // This uses the same divider style and 16dp top padding as CommentItem, so skeleton and
        // real rows are spaced alike in a list.
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = Color.LightGray,
                thickness = 0.5.dp
            )
        }
    }
}
