/*
 * Holds the content of a retry control: a replay icon tinted white, a 4 dp gap and the retry
 * label, laid out in a row.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

object `ComposableSingletons$ErrorViewKt` {

    /**
     * Although the lambda already runs in a RowScope, its children sit in a nested Row, which
     * appears as a single child of the caller's row.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Row {
            Image(
                painter = painterResource(R.drawable.icon_replay),
                contentDescription = "Error",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
            Spacer(Modifier.width(4.dp))
            Text(text = stringResource(R.string.retry_button))
        }
    }
}
