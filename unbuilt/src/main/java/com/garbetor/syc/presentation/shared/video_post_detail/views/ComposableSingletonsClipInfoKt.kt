/*
 * Holds four composable pieces for a related-videos list: two header variants that show the
 * related-videos title, a 45 dp spacer item, and a share icon followed by a 4 dp gap. The headers
 * take their colors and title font from theme composition locals, so they follow theme changes
 * without taking parameters.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography

object `ComposableSingletons$ClipInfoKt` {

    /**
     * Header with a faded divider above the title; the background comes before the padding, so it
     * fills the full width including the 16 dp side insets.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalSYColors.current.background)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            content = {
                Divider(
                    modifier = Modifier,
                    color = LocalSYColors.current.divider.copy(alpha = 0.65f),
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.video_related_videos),
                    fontSize = 20.sp,
                    fontFamily = LocalSYTypography.current.title,
                )
                Spacer(Modifier.height(2.dp))
            },
        )
    }

    /**
     * An empty item that only adds 45 dp of vertical space.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(45.dp),
        )
    }

    /**
     * Emits two siblings with no wrapping layout, so the caller's container arranges them; the 4
     * dp spacer sets only a width, so it separates them only when that container lays its children
     * out horizontally.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_share),
            contentDescription = "Share",
            Modifier.size(22.dp),
            tint = LocalSYColors.current.icon,
        )
        Spacer(Modifier.width(4.dp))
    }

    /**
     * Header with rounded top corners; clip comes before background, so the fill is cut to the 8
     * dp corners. The padding calls add up to 16 dp on the sides, 16 dp on top (8 plus 8) and 8 dp
     * below.
     */
    val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(LocalSYColors.current.background)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .padding(top = 8.dp),
            content = {
                Text(
                    text = stringResource(R.string.video_related_videos),
                    fontSize = 20.sp,
                    fontFamily = LocalSYTypography.current.title,
                )
            },
        )
    }
}
