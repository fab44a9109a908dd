/*
 * Click handler for the featured album's play action, handing the video post detail view model and
 * audio player to playFeaturedAlbum.
 */
package com.garbetor.syc.presentation.audio

import androidx.lifecycle.viewModelScope
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AudioPageViewPlayFeaturedAlbum(

    private val viewModel: AudioPageViewModel,
    private val audioPlayer: AudioPlayerViewModel,
    private val videoPostDetailViewModel: VideoPostDetailViewModel): Function0<Unit> {

    override fun invoke() {

        // No album is held here, so which album plays is left to playFeaturedAlbum.
        viewModel.playFeaturedAlbum(videoPostDetailViewModel, audioPlayer)
    }

}
