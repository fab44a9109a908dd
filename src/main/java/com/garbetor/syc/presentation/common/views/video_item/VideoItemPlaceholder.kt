package com.garbetor.syc.presentation.common.views.video_item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garbetor.syc.presentation.common.views.VideoThumbnailFullWidthPlaceholder

/** The loading placeholder of a video item, with or without the duration badge. */
@Composable
fun VideoItemPlaceholder(showDuration: Boolean, modifier: Modifier = Modifier) =
    VideoThumbnailFullWidthPlaceholder(modifier, showDuration)
