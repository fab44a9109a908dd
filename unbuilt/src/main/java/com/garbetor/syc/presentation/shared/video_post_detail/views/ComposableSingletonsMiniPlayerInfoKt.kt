/*
 * Holds five icon composables for mini-player controls: two replay icons, a pause icon, a play
 * icon and the xmark icon. The first four are 24 dp and the xmark is 20 dp. All pass a null
 * content description, so callers must provide any accessibility label.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

object `ComposableSingletons$MiniPlayerInfoKt` {

    /**
     * Same content as lambda-3: the replay icon at 24 dp.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_replay),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_pause),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }

    val `lambda-3`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_replay),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }

    val `lambda-4`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_play),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }

    /**
     * Drawn at 20 dp, which is 4 dp smaller than the other four icons here.
     */
    val `lambda-5`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_xmark),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }
}
