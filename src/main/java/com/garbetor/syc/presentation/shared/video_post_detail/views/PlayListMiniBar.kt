package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

/**
 * The bar of the playing playlist at the bottom of the sheet (next video or end of the list).
 * It shows while the playlist panel is closed and the video is neither full screen nor dragged;
 * tapping it opens the panel.
 */
@Composable
fun PlayListMiniBar(viewModel: VideoPostDetailViewModel) {
    val controller = viewModel.getPlayListController() ?: return
    val playlistState = controller.getPlaylistDetailState()
    if (playlistState.videos.isEmpty()) return

    // The bar asks for the panel through showPlayListPanel; the panel opens on isPlayListActive.
    LaunchedEffect(viewModel.showPlayListPanel.value) {
        if (viewModel.showPlayListPanel.value) {
            viewModel.showPlayListPanel.value = false
            viewModel.isPlayListActive.value = true
        }
    }

    Box(Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = !viewModel.isFullScreen() && viewModel.dragState.value.isProgressAtStart() && !viewModel.isPlayListActive.value,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CurrentPlaylistBarContent(viewModel, playlistState, controller)
        }
    }
}
