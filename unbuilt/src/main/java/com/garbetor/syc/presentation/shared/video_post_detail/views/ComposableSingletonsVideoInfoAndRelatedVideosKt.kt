/*
 * Holds three composables for video info and related videos. Two are header items that show the
 * related-videos title with 18 dp of side padding and 12 dp of vertical padding. The third is a
 * premium badge whose text comes from a string resource.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTypography

object `ComposableSingletons$VideoInfoAndRelatedVideosKt` {

    /**
     * Same content as lambda-2; both render the title in the theme's title font at 20 sp.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.video_related_videos),
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
            fontSize = 20.sp,
            fontFamily = LocalSYTypography.current.title,
        )
    }

    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.video_related_videos),
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
            fontSize = 20.sp,
            fontFamily = LocalSYTypography.current.title,
        )
    }

    // Premium badge; the passed string is not shown.
    val `lambda-3`: @Composable (String) -> Unit = {
        Box(
            modifier = Modifier
                .background(Color(0xFFF8E16C), RoundedCornerShape(20.dp))
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        ) {
            // The badge's fill is drawn before the padding is applied, so the rounded 20 dp
            // background spans the text plus 8 dp on each side and 4 dp above and below.
            Text(
                text = stringResource(R.string.video_premium_mark),
                style = TextStyle(fontSize = 14.sp),
            )
        }
    }
}
