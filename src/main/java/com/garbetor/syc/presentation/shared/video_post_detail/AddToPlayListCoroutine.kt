/*
 * Runs the add-to-playlist flow as two suspend callables that work in sequence.
 * AddToPlayListRequest calls the use case with the current video item and the chosen playlist,
 * then hands the result to AddToPlayListCoroutine on the main dispatcher. The handler closes the
 * save-to-playlist controller, and on success emits a playlist-added event and discards the modal.
 * On any other result it only shows a toast, and only when showToast is set.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.domain.usecase.video.playlists.addVideoToPlaylist
import api.result.ApiResult
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.toast.ToastType
import app.intents.ViewIntent as SharedUiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.playlist.PlaylistDto

internal class AddToPlayListCoroutine(
    private val viewModel: VideoPostDetailViewModel,
    private val result: ApiResult<Boolean>,
    private val playlist: PlaylistDto,
    private val showToast: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Dismissed before the result is checked, so it closes on success and on failure alike.
        viewModel.saveToPlaylistController.dismiss()
        when(result) {
            is ApiResult.Success -> {
                //通知视频已加入到播放列表
                viewModel.uiEventSharedFlow.emit(
                    SharedUiEvent.OnVideosAddedToPlaylist(
                        listOf(viewModel.uiState.value.videoItem),
                        playlist.playlistId,
                        viewModel::class.java.simpleName
                    )
                )
                // The modal is discarded only on success, after the event is emitted; a failure
                // leaves it open.
                viewModel.modalViewController.discard()
                if (showToast) {
                    viewModel.toastViewController.setToast(
                        R.string.add_playlist_success, type = ToastType.INFO
                    )
                }
            }

            else -> {
                // With showToast false, a failed add gives no feedback at all.
                if (showToast) {
                    //10101: 视频已在播放列表中
                    if (result is ApiResult.Failure && result.errCode == 10101) {
                        viewModel.toastViewController.setToast(
                            R.string.add_playlist_existed_err, type = ToastType.INFO
                        )
                    } else {
                        // Reached by every non-Success result except a Failure with that code,
                        // including failures with other codes.
                        viewModel.toastViewController.setToast(
                            R.string.add_playlist_unknown_err, type = ToastType.DANGER
                        )
                    }
                }
            }
        }
    }
}

internal class AddToPlayListRequest(
    private val viewModel: VideoPostDetailViewModel,
    private val playlist: PlaylistDto,
    private val showToast: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The video item is read from uiState when the request starts; a later change of video
        // does not affect this request.
        val result = viewModel.addVideoToPlayListUseCase.addVideoToPlaylist(viewModel.uiState.value.videoItem, playlist)
        //结果在主线程中处理
        scope.launch(Dispatchers.Main) {
            // Result handling is launched as a child of scope, so invoke returns without waiting
            // for the UI work.
            AddToPlayListCoroutine(viewModel, result, playlist, showToast).invoke(this)
        }
    }
}
