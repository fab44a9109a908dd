/*
 * Holds a shared composable lambda meant to run inside an AnimatedVisibility scope. It draws a row
 * indented by 32 dp, then stacks the channel owner's avatar and a red filled heart in one small
 * box. The owner is read from LocalChannelOwner, so the badge shows whichever user the nearest
 * provider supplies, or the default User() if there is none.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import com.garbetor.syc.presentation.common.views.UserAvatar

internal object ComposableSingletons {
    // Channel owner's avatar with a red heart drawn over it.
    val ownerHeartBadge: @Composable() AnimatedVisibilityScope.() -> Unit =  {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(32.dp))
                // The 22 by 20 dp box is larger than each 16 dp child, so the avatar at top-start
                // and the heart at bottom-end overlap only partly: 6 dp across and 4 dp down.
                Box(modifier = Modifier.width(22.dp).height(20.dp), contentAlignment = Alignment.Center) {
                    UserAvatar(
                        modifier = Modifier.size(16.dp).align(Alignment.TopStart),
                        username = LocalChannelOwner.current.name,
                        avatarUrl = LocalChannelOwner.current.avatar,
                        imageSize = 100,
                    )
                    // Drawn after the avatar, so the heart sits on top where the two overlap.
                    Image(
                        imageVector = Icons.Filled.Favorite,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).align(Alignment.BottomEnd),
                        colorFilter = ColorFilter.tint(Color.Red),
                    )
                }
            }
        }

}
