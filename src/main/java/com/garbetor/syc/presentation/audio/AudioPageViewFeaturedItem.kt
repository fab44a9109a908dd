package com.garbetor.syc.presentation.audio

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel

internal class AudioPageViewFeaturedItem(

    private val viewModel: AudioPageViewModel,
    private val audioPlayer: AudioPlayerViewModel,
    private val changed: Int): @Composable (LazyGridItemScope) -> Unit {

    @Composable override fun invoke(p1: LazyGridItemScope) {

        // The Crossfade switches on uiState's isLoading, and size changes during the switch
        // animate over 600 ms.
        val featuredAlbum = viewModel.editorsPicksController.uiState.featuredAlbum
        Crossfade(
            targetState = viewModel.uiState.isLoading,
            modifier = Modifier.animateContentSize(tween(600)),
            // A class of a composable function type has no erased invoke for Crossfade to call
            // (the Compose compiler leaves that bridge out), so a lambda calls it.
            content = AudioPageViewFeaturedContent(featuredAlbum, audioPlayer, viewModel, changed).let { item -> @Composable { loading: Boolean -> item(loading) } }
        )
    }

}
