/*
 * Draws a dimmed full-screen promotion overlay over the video player after playback ends, inviting
 * the viewer to open a landing page. It reads the player controller's state and the view model's
 * uiState, and draws nothing unless playback is finished, isPromoLayerVisible is set and the
 * controller is not disabled. It also draws nothing while the playlist has a next video. Once
 * shown, it hides the player controls. The close button undoes this through the view model, and
 * the texts, gaps and button all call openLandingPage.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import app.format.AppLogger
import com.garbetor.syc.utils.noRippleClickable

@Composable
internal fun PromotionLayer(viewModel: VideoPostDetailViewModel) {
    // Text sizes are divided by this so they ignore the system font scale
    val fontScale = LocalConfiguration.current.fontScale
    val controller = viewModel.playerController
    val uiState = viewModel.uiState
    val playlistController = viewModel.getPlayListController()
    val playerState = controller.state.value
    // Any one condition suppresses the layer. For example, a finished video with
    // isPromoLayerVisible false draws nothing.
    if (!playerState.isFinished || !uiState.value.isPromoLayerVisible ||playerState.isControllerDisabled) return
    //如果有下一个片子了，就不显示了
    val hasNextVideoInPlaylist by remember(playlistController, uiState.value.videoItem.id) {
        // A null playlist controller yields false, so the layer can still appear. The remember
        // keys rebuild this derived state when the controller or the video id changes.
        derivedStateOf {
            playlistController != null && (playlistController.hasNextVideo())
        }
    }
    if (hasNextVideoInPlaylist) return
    // This runs during composition, so every recomposition that passes the checks above hides the
    // controls again.
    controller.setControllerVisible(false)
    val onClose =  remember(viewModel) {
                {
                    // The guard makes repeated close taps no-ops once the flag is cleared, so the
                    // controls are not re-shown and dismissVideoOverlay is not called twice.
                    if (viewModel.uiState.value.isPromoLayerVisible) {
                        AppLogger.logDebug(
                            "VideoPostDetailVM",
                            "checkPromotionVisibilit---close"
                        )
                        // Writing a copy with the flag false updates uiState, so the next
                        // composition returns early at the visibility check and the overlay
                        // disappears. The controls are then made visible again, and the overlay is
                        // dismissed.
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            isPromoLayerVisible = false
                        )
                        viewModel.playerController.setControllerVisible(true)
                        viewModel.dismissVideoOverlay()
                    }
                }
            }
    val onClick =  remember(viewModel) { { viewModel.openLandingPage() } }
    // The empty click handler on the backdrop consumes taps on the dimmed area, so they are not
    // handled by whatever lies beneath.
    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.75f))
            .fillMaxSize()
            .noRippleClickable { },
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            /*
             Mark:
             背景是要关闭按钮顶着，但是实际上字是会显示到中间屏幕的 不然页面显示不全
            */
            if (uiState.value.isPromoBannerVisible) {
                Text(
                    text = stringResource(R.string.video_promo_layer_title_non_free),
                    color = Color.White,
                    fontSize = 15.sp / fontScale,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .noRippleClickable(onClick = onClick)
                )
            } else {
                Text(
                    text = if (uiState.value.videoItem.isFree()) stringResource(R.string.video_promo_layer_title_free)
                    else stringResource(R.string.video_promo_layer_title_purchased),
                    color = Color.White,
                    fontSize = 15.sp / fontScale,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .noRippleClickable(onClick = onClick)
                )
            }
            // The spacers are clickable too, so taps in the gaps between the texts also open the
            // landing page.
            Spacer(modifier = Modifier.height(8.dp).noRippleClickable(onClick = onClick))
            Column(modifier = Modifier.noRippleClickable(onClick = onClick)) {
                Text(
                    text = stringResource(R.string.video_promo_layer_desc_1),
                    style = TextStyle(color = Color.White, fontSize = 12.sp / fontScale)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.video_promo_layer_desc_2),
                    style = TextStyle(color = Color.White, fontSize = 12.sp / fontScale)
                )
            }

            Spacer(modifier = Modifier.height(12.dp).noRippleClickable(onClick = onClick))
            // The padding spaces around the label make the button wider than its text.
            SYCTextButton(
                text = "    " + stringResource(R.string.video_promo_layer_btn) + "    ",
                onClick = onClick,
                selected = true,
                selectedColor = LocalSYColors.current.primary,
                textColor = MaterialTheme.colors.background,
                borderColor = LocalSYColors.current.primary,
                fontSize = 14.sp / fontScale
            )
        }
        // Padding comes before clickable in the chain, so only the area inside it reacts to close
        // taps. The padding offsets the 20dp icon from the top-end corner.
        Box(
            modifier = Modifier
                .padding(start = 30.dp, top = 16.dp, end = 16.dp, bottom = 30.dp)
                .align(Alignment.TopEnd)
                .clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            val image = painterResource(R.drawable.icon_xmark)
            Image(
                painter = image,
                contentDescription = "Close",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}
