/*
 * Holds the editors-picks screen state in a Compose state object and updates it from two coroutine
 * paths: load fetches the track list and album, and play runs the subscription check before
 * routing a tap either to the player or to the shared intent flow. Both paths launch on the
 * injected scope and publish results by replacing the state with a copy, so readers see whole
 * snapshots. The subscription fetched during each play attempt is also stored in that state.
 */
package com.garbetor.syc.presentation.audio.editors_picks

import api.result.ApiResult
import app.flow.FlowUtils.longOrZero
import app.intents.Sourced
import app.intents.ViewIntent
import app.model.AudioTrack
import app.state.EditorsPicksState
import androidx.compose.runtime.mutableStateOf
import com.garbetor.syc.domain.usecase.audio.GetEditorsPicksUseCase
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Editors-picks data plus the premium play gate.
 */
class EditorsPicksController(
    private val getEditorsPicksUseCase: GetEditorsPicksUseCase,
    private val profileGetCurrentUserUseCase: ProfileGetCurrentUserUseCase,
    private val intents: MutableSharedFlow<Sourced>,
    private val scope: CoroutineScope
) {
    /**
     * Starts as a default EditorsPicksState; every update below replaces it through copy, so
     * fields not named keep their previous values.
     */
    val state = mutableStateOf(EditorsPicksState())

    /** Returns false (and emits Dismiss) when a premium track is picked without an active subscription. */
    private suspend fun checkCanPlay(track: AudioTrack?): Boolean {
        // The profile call runs on the IO dispatcher; any non-success result gives a null
        // subscription, which is still written into state.
        val subscription = withContext(Dispatchers.IO) {
            val result = profileGetCurrentUserUseCase(true)
            if (result is ApiResult.Success) result.data.subscription else null
        }
        state.value = state.value.copy(subscription = subscription)

        // Example: an end time one hour after now makes subscriptionEnded true and lets any track
        // through; an end time already in the past blocks premium tracks only.
        val subscriptionEnded = longOrZero(subscription?.end) > System.currentTimeMillis()
        // A track counts as premium if either it or its album is flagged; a null track is never
        // premium.
        val isPremium = track?.album?.premium == true || track?.premium == true
        if (!subscriptionEnded && isPremium) {
            intents.emit(ViewIntent.Dismiss.INSTANCE)
            return false
        }
        return true
    }

    fun load(force: Boolean) {
        // Without force, a non-empty list already in state skips the fetch; an empty list is
        // always fetched again.
        if (!force && state.value.tracks.isNotEmpty()) {
            return
        }
        // The error flag is cleared before launching, so a retry shows loading instead of the old
        // error.
        state.value = state.value.copy(isLoading = true, isError = false)
        scope.launch {
            when (val result = getEditorsPicksUseCase()) {
                is ApiResult.Success -> {
                    // A success with null data yields an empty list and a null album rather than
                    // an error.
                    val data = result.data.data
                    state.value = state.value.copy(
                        isLoading = false,
                        tracks = data?.tracks ?: emptyList(),
                        album = data?.album
                    )
                }
                else -> {
                    state.value = state.value.copy(isLoading = false, isError = true)
                }
            }
        }
    }

    /** Resumes or toggles the player when the track's album is already loaded, otherwise emits a PlayAudioAlbum intent. */
    fun play(
        track: AudioTrack?,
        videoModel: VideoPostDetailViewModel?,
        audioModel: AudioPlayerViewModel
    ) {
        scope.launch {
            if (!checkCanPlay(track)) return@launch
            videoModel?.stopAndHideVideo()

            // Matching is by album id, not track id, so any track from the album already loaded
            // takes one of the first two branches.
            val isCurrentTrackPlaying = audioModel.uiState.value.album.id == track?.album?.id
            val playerController = audioModel.playerController
            // When the player is maximized, play is called; otherwise the same album goes through
            // togglePlay.
            if (audioModel.maximizedState.value && isCurrentTrackPlaying) {
                playerController.play()
            } else if (isCurrentTrackPlaying) {
                audioModel.togglePlay()
            } else {
                // With no album there is nothing to emit, so the tap ends here after the gate and
                // the video stop have already run.
                val album = track?.album ?: return@launch
                intents.emit(ViewIntent.PlayAudioAlbum(album, track, false))
            }
        }
    }
}
