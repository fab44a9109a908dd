/*
 * Holds two prebuilt item bodies for a lazy list: a 0.5 dp spacer and a padded hint line showing
 * the unavailable-videos-are-hidden string in the theme's secondary text color. Both read only
 * resources and composition locals, so one shared instance can serve every place that uses them.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors

object `ComposableSingletons$PlayListSlideUpPanelKt` {

    /**
     * A content-free gap of 0.5 dp, which is 1 px on a screen of density 2.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(0.5.dp),
        )
    }

    /**
     * The two padding calls add up to 16 dp on each side, 8 dp above and 16 dp below the text.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.unavailable_videos_are_hidden),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            color = LocalSYColors.current.secondaryText,
            fontSize = 14.sp,
        )
    }
}
