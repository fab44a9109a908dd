/*
 * Runs when the video player service connects. If the service holds both a media item and a
 * current item, and no video post is open (blank post id), audio playback is closed and the
 * current item opens in the video detail view. The service duration is passed in seconds, and the
 * unbind function is called afterwards.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService
import kotlin.jvm.internal.Lambda

internal class MainScreenView24_1_1_1(
    private val videoPostDetailViewModel: VideoPostDetailViewModel,
    private val audioPlayerViewModel: AudioPlayerViewModel
): Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    // Takes over the video still held by the service when no post is open.
    override fun invoke(p1: Any?, p2: Any?): Unit = p1.let { service ->
        p2.let { unbindToken ->
            (service as VideoPlayerService).let { service ->
                (unbindToken as Function0<*>).let { unbindToken ->
                    if (service.mediaItem == null || service.currentItem == null ||
                        !videoPostDetailViewModel.uiState.value.videoPost.id.isBlank()
                    ) {
                        // There is nothing to take over, or a post is already open, so the
                        // connection is only released.
                        unbindToken()
                    } else
                        service.currentItem?.let {
                            audioPlayerViewModel.close()
                            // The duration divided by 1000 is passed as a Float, so 90000 gives
                            // 90.0.
                            videoPostDetailViewModel.openVideo(
                                it, (service.duration / 1000L).toFloat()
                            )
                            unbindToken()
                        }
                }
            }
        }
    }
}
