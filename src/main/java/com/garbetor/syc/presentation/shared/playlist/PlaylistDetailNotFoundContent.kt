/*
 * Renders the fallback view of the playlist detail screen when loading fails. It reads the error
 * status stored on the view model. Status 404 gets a static not-available image and message. Any
 * other status, including null, gets an error view whose retry reloads the playlist through
 * PlaylistDetailRetryAction.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.video_post_detail.views.ErrorView
import androidx.compose.ui.text.font.FontWeight

internal class PlaylistDetailNotFoundContent(private val viewModel: PlaylistDetailViewModel) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A 404 means the playlist is gone; any other error offers a retry
        if (viewModel.errorResState == 404) {
            // Children are centered horizontally, so the image sits above the centered, padded
            // message.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is decorative, so its content description is null.
                Image(
                    painter = painterResource(id = R.drawable.image_search_no_result),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                )
                Text(
                    stringResource(id = R.string.content_not_avail),
                    modifier = Modifier.padding(30.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // The retry action is not remembered, so a new one is created on each recomposition of
            // this branch.
            ErrorView(
                onRetry = PlaylistDetailRetryAction(viewModel)
            )
        }
    }
}
