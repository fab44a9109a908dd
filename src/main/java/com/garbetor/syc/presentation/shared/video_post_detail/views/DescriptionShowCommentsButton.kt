/*
 * Draws the comments entry of a video post's detail screen, and a loading skeleton with the same
 * layout. The entry is a header showing the comment count, the comments title and a right arrow.
 * Below it sit an avatar and either a two-line preview of one comment or an add-comment prompt.
 * When a comment is passed, its author's name, id and avatar are wrapped by the internal
 * UserProfile helper at the end. That profile then replaces the given one, so the avatar shown
 * belongs to whoever wrote the previewed comment.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.Shimmer
import com.garbetor.syc.presentation.common.views.UserAvatar
import app.format.AppLogger
import app.model.Comment
import app.model.UserProfile

/**
 * The whole column is one tap target with indication set to null, so a tap runs onClick with no
 * ripple. The caller's modifier is chained after clickable and the white background. Any padding
 * it adds therefore falls inside the clickable, white area rather than outside it.
 */
@Composable
fun DescriptionShowCommentsButton(
    modifier: Modifier = Modifier,
    commentCount: Int = 0,
    onClick: () -> Unit,
    userProfile: UserProfile,
    comment: Comment?
) {
    // Logs once per recomposition of this composable under the "Recomposition" tag.
    AppLogger.log("Recomposition", "VideoInfoAndRelatedVideos.CommentsBox")

    // When a comment is shown, show its author instead of the given profile
    val userProfileCopy = comment?.let {
        // The author's name, id and avatar pass through the helper below, where each null becomes
        // an empty string. The guest check further down runs on this built profile, not on the
        // caller's userProfile.
        UserProfile(
            username = it.user.name,
            userId = it.user.id,
            userAvatar = it.user.avatar
        )
    } ?: userProfile

    Column(
        modifier = Modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick,
            )
            .background(Color.White)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = when {
                    // With commentCount 3 the header reads "3 " + title + " ". A count of 0 or
                    // below drops the number, leaving only the title and its trailing space.
                    commentCount > 0 -> "$commentCount "
                    else -> ""
                } + stringResource(R.string.comment_title) + " ",
                fontSize = 15.sp,
                fontFamily = LocalSYFonts.current.titleFontFamily
            )

            // The arrow is a fixed 18 by 18 dp icon with no content description. The Row's
            // SpaceBetween arrangement pushes it to the far end of the header.
            Box {
                Image(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.width(18.dp).height(18.dp)
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // The 16 dp end padding keeps the preview text or the prompt box clear of the right edge.
        Row(verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(end = 16.dp)
        ) { // Avatar
            // A guest profile gets the bundled guest drawable, tinted with the theme tint. Any
            // other profile goes to UserAvatar with its username and avatar URL, both at 36 dp so
            // the row height stays the same.
            if (userProfileCopy.isGuest()) {
                Image(
                    painter = painterResource(R.drawable.icon_guest),
                    contentDescription = "guest icon",
                    colorFilter = ColorFilter.tint(LocalSYColors.current.tint),
                    modifier = Modifier.size(36.dp)
                )
            } else {
                UserAvatar(
                    modifier = Modifier.size(36.dp),
                    fontSize = 16.sp,
                    username = userProfileCopy.username,
                    avatarUrl = userProfileCopy.userAvatar
                )
            }

            Spacer(Modifier.width(16.dp))

            // A present comment shows its content in the secondary colour, cut to two lines with
            // an ellipsis. A null comment shows the add-comment prompt instead.
            if(comment != null){
                Row {
                    Text(
                        text = comment.content,
                        color = LocalSYColors.current.secondary,
                        fontSize = 12.sp,
                        fontFamily = LocalSYFonts.current.bodyFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }else {
                // The prompt row fills the remaining width. Its background is the theme tint at 10
                // percent alpha, and it has 4 dp of horizontal and 8 dp of vertical padding around
                // the text.
                Row (
                    modifier = Modifier
                        .background(LocalSYColors.current.tint.copy(alpha = 0.1f))
                        .padding(horizontal = 4.dp, vertical = 8.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                ) {
                    Text(
                        text = stringResource(R.string.comment_add_comment),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = LocalSYColors.current.secondary,
                        fontSize = 11.sp,
                        fontFamily = LocalSYFonts.current.bodyFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }

}

/**
 * Follows DescriptionShowCommentsButton's layout: a header bar with an arrow, an 8 dp gap, a round
 * avatar slot, then stacked text bars. The caller's modifier is applied to the outer column.
 */
@Composable
fun LoadingCommentsSection(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.then(modifier)
    ) {
        Row (
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ){
            // weight(1f) gives the header shimmer all the width the arrow leaves over, keeping the
            // arrow at the end as in the loaded header.
            Box(modifier = Modifier.weight(1f)) {
                Shimmer(14f, 0f, 0.98f)
            }
            Image(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.width(24.dp).height(18.dp)
            )
        }

        Spacer(Modifier.height(8.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // RoundedCornerShape(100) rounds by 100 percent, which clips the 36 dp box to a
            // circle. The placeholder is always visible and shimmers.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(100))
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )

            Spacer(Modifier.width(21.dp))

            // Three shimmer bars are separated by 3 dp gaps. Only the last call passes a third
            // argument, 0.9f.
            Column {
                Shimmer(10f, 0f)
                Spacer(Modifier.height(3.dp))
                Shimmer(10f, 0f)
                Spacer(Modifier.height(3.dp))
                Shimmer(10f, 0f, 0.9f)
            }
        }
    }


}

/** A profile known only by a comment author's name, id and avatar (the rest left empty). */
internal fun UserProfile(username: String?, userId: String?, userAvatar: String?): UserProfile =
    UserProfile(username.orEmpty(), userId.orEmpty(), "", 0, 0, userAvatar.orEmpty(), "", "", "", "", null, "")
