/*
 * Draws one channel header row: a round avatar loaded from a URL, then the channel name and a
 * locale-formatted follower count stacked in a flexible column, then a follow toggle. The
 * composable holds no state of its own. The toggle shows isFollowing as given, and taps go out
 * through onClickAvatar and through onClickFollow, which passes on the value SYCSubscribeButton
 * reports. The caller must feed a new isFollowing back in for the toggle's look to change.
 */
package com.garbetor.syc.presentation.channel.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCSubscribeButton

import extensions.currentLocale

import formatting.toNumberFormatString

@Composable
fun ChannelInfoSection(
    modifier: Modifier = Modifier,
    thumbnailChannelURL: String,
    channelName: String = "Untitled",
    followerCount: Int = 0,
    isFollowing: Boolean = false,
    onClickFollow: (Boolean) -> Unit,
    onClickAvatar: () -> Unit
) {
    // fillMaxWidth comes first and the caller's modifier is chained after it, so the caller adds
    // to the full-width row rather than replacing it.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(100) means 100 percent corners, which makes the 42dp box a circle;
        // clipping before clickable keeps the touch feedback inside that circle.
        AsyncImage(
            modifier = Modifier
                .clip(RoundedCornerShape(100))
                .size(42.dp)
                .clickable(onClick = onClickAvatar),
            model = thumbnailChannelURL,
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        Spacer(
            modifier = Modifier.width(16.dp)
        )

        // weight(1f) gives this column whatever width the avatar, spacers and button leave, so a
        // long name wraps to two lines and then ellipsizes instead of pushing the button off
        // screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = channelName,
                fontFamily = LocalSYFonts.current.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                fontSize = 15.sp
            )

            // The count is formatted for the device's current locale first, and the result is then
            // slotted into the discover_follower_count string resource.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(
                    R.string.discover_follower_count,
                    toNumberFormatString(currentLocale(LocalContext.current), followerCount)
                ),
                fontSize = 12.sp,
                color = LocalSYColors.current.primaryBrand,
                fontFamily = LocalSYFonts.current.secondary,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // The lambda forwards the button's new value unchanged.
        SYCSubscribeButton(
            checked = isFollowing,
            onValueChange = { onClickFollow(it) }
        )
    }
}
