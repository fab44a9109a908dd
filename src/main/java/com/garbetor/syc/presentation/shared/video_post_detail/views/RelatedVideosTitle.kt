package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTypography

/**
 * Title above the related videos of the video detail list, with 18dp side and 12dp vertical
 * padding.
 */
@Composable
fun RelatedVideosTitle() {
    Text(
        text = stringResource(R.string.video_related_videos),
        modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
        fontSize = 20.sp,
        fontFamily = LocalSYTypography.current.title,
    )
}
