/*
 * Holds one composable that draws the back icon at 25 dp without a content description, the same
 * image and size as the back icon in the playback speed menu.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

object `ComposableSingletons$SubtitlesMenuKt` {

    val `lambda-1`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier.size(25.dp),
        )
    }
}
