/*
 * Runs when the audio player service connects. It reads the service's current album, track and
 * track URL. If something is playing that the player UI is not already showing, it reopens the
 * audio player on that track. It then calls the passed unbind function.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import kotlin.jvm.internal.Lambda
import app.format.AppLogger

internal class MainScreenView24_1_2_1(
    private val audioPlayerViewModel: AudioPlayerViewModel
): Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * The first argument must be an AudioPlayerService and the second a Function0, or a
     * ClassCastException is thrown.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit = p1.let { service ->
        p2.let { unbindToken ->
            (service as AudioPlayerService).let { service ->
                (unbindToken as Function0<*>).let { unbindToken ->
                    AppLogger.logDebug("MainScreenView", "onAudioServiceConnected")
                    (service.currentAlbum).let { albumItem ->
                        service.currentTrack.let { track ->
                            service.currentTrackUrl.let { title ->
                                if (!title.isNullOrBlank() && track != null && albumItem != null &&
                                    !audioPlayerViewModel.uiState.value.isShowing &&
                                    audioPlayerViewModel.uiState.value.currentTrack?.id != track.id
                                ) {
                                    // A restore happens only when the URL is non-blank, the track
                                    // and album exist, the player is hidden, and the shown track
                                    // id differs; a matching track id skips it.
                                    AppLogger.logDebug("MainScreenView", "onAudioServiceConnected: Found playing track! Restore now.")
                                    audioPlayerViewModel.open(albumItem, track.id)
                                }
                            }
                        }
                    }
                    // Runs whether or not a restore happened, so the connection is released each
                    // time.
                    unbindToken()
                }
            }
        }
    }
}
