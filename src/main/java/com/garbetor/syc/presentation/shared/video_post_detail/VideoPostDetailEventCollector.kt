/*
 * Collects shared view intents for the video detail screen, handling each in a new main-dispatcher
 * coroutine of the given scope. handleIntent first reacts to resume, sign-in and playlist-removal
 * intents. It then forwards every intent to the active playlist controller and to any other
 * session item's controller that is a different instance.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.lifecycle.viewModelScope
import app.intents.ViewIntent as SharedUiEvent
import app.intents.ViewIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VideoPostDetailEventCollector(
    private val scope: CoroutineScope,
    private val viewModel: VideoPostDetailViewModel,
) : FlowCollector<ViewIntent> {
    override suspend fun emit(event: ViewIntent) {
        // emit returns at once, so handlers for consecutive intents can run concurrently at their
        // suspension points.
        scope.launch(Dispatchers.Main) {
            handleIntent(event)
        }
    }

    private suspend fun handleIntent(intent: ViewIntent) {
        if (intent is SharedUiEvent.OnActivityResume) {
            // The first resume is ignored; only later resumes are considered.
            if (!intent.isFirstResume) {
                //保证正播放视频成功情况下再执行 onActivityResume
                if (viewModel.playerController.state.value.videoUrl.isNotEmpty() && viewModel.playerController.seekPosition.value > 0) {
                    // Resume work runs only when a video URL is set and the seek position is above
                    // zero.
                    viewModel.viewModelScope.launch {
                        viewModel.onActivityResume()
                    }
                }
            }
        } else if (intent is SharedUiEvent.OnSignIn) {
            // Signing in clears the saving flag.
            viewModel.setSaving(false)
        } else if (intent is SharedUiEvent.OnVideosRemovedFromPlaylist) {
            val playingPlaylistId = viewModel.getPlayListController()?.getPlaylistDetailState()?.playlist?.playlistId
            // Only removals from the playlist now playing matter; removals from other playlists
            // fall through to the forwarding below.
            if (playingPlaylistId == intent.playlistId) {
                if (intent.videoIds.contains(viewModel.uiState.value.videoItem.id)) {
                    //从播放列表中删除包括自己在内视频
                    val playListController = viewModel.getPlayListController()
                    // Example: if the removed videos include the current one and a next video
                    // exists, playback moves forward; otherwise it moves to the previous video.
                    if (playListController != null && playListController.hasNextVideo()) {
                        //继续播放之后的视频
                        viewModel.doPlayNextVideoInPlaylist()
                    } else {
                        //播放之前的视频(如果有好的话)
                        viewModel.doPlayPreviousVideoInPlayList()
                    }
                }
            }
        }

        /**
         * 将事件交给当前Active的PlaylistController处理
         */
        val playListController = viewModel.getPlayListController()
        // Every intent reaches the active controller, including those already handled above.
        playListController?.handleUiEvent(intent)

        /**
         * 如果当前Active的PlaylistController与其它SessionItem中的PlaylistController为不同实例时，处理其它SessionItem中的PlaylistController的事件
         */
        viewModel.playingSession.filter { it.playlistController != null && it.playlistController !== viewModel.getPlayListController() }.forEach {
            //将事件送到SessionItem中的PlaylistController进行响应
            it.playlistController?.handleUiEvent(intent)
        }
    }
}
