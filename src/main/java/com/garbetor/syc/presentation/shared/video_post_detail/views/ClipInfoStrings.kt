/*
 * Provides one composable title for tablet clip views, reached through the shared instance in the
 * companion; the class holds no state, so that one instance serves every caller. The title box
 * stacks two paddings, so its top gap is 8dp plus 8dp.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography

/**
 * Titles of the clip views on tablets.
 */
class ClipInfoStrings {

    /**
     * Related-videos title on a rounded-top panel: 16dp above it, 8dp below and 16dp at each
     * side, on the theme background.
     */
    @Composable
    fun relatedVideosTitle(modifier: Modifier) {
        // Order matters: clip comes before background so the colour is cut to the rounded top
        // corners, and padding comes after background so the padded margin is coloured too.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(LocalSYColors.current.background)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .padding(top = 8.dp),
        ) {
            Text(
                text = stringResource(R.string.video_related_videos),
                fontSize = 20.sp,
                fontFamily = LocalSYTypography.current.title,
            )
        }
    }

    companion object {
        /**
         * Created on first access to the companion, then reused.
         */
        val instance = ClipInfoStrings()
    }
}
