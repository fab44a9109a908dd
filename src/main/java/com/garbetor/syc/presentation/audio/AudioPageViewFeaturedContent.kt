/*
 * Fills the featured-album slot that a crossfade switches on the loading flag. While loading it
 * shows a placeholder shimmer. Otherwise it shows the featured album card wired to the page's
 * open, play and description actions. When loading is false and there is no album, nothing is
 * drawn.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.model.AudioAlbumItem
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.common.views.CustomShimmer
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import app.format.ScreenLayout as DeviceInfo

internal class AudioPageViewFeaturedContent(

    private val album: AudioAlbumItem?,
    private val audioPlayer: AudioPlayerViewModel,
    private val viewModel: AudioPageViewModel,
    changed: Int): @Composable (Boolean) -> Unit {

    @Composable override fun invoke(p1: Boolean) {

        if (p1) {
            // Tablets get a 407 dp tall placeholder and other devices get one 192 dp tall,
            // spanning the full width.
            CustomShimmer(Modifier.height(if (DeviceInfo.isTablet()) 407.dp else 192.dp).fillMaxWidth().clip(MaterialTheme.shapes.large))
        } else if (album != null) {
            // The card is highlighted only when the player's album has the same id and playback is
            // running, so a matching but paused album is not selected.
            val selected = (audioPlayer.uiState.value.album.getId() == album.getId() && audioPlayer.playerController.state.isPlaying)
            val videoPostDetailViewModel = LocalVideoPostDetailViewModel.current
            val shimmer = viewModel.uiState.isLoading
            // These keyed remember calls rebuild a handler only when its inputs change, so
            // recompositions reuse the same callback objects.
            val onAlbumClick = remember<() -> Unit>(viewModel, album) { AudioPageViewOpenAlbum(viewModel, album) }
            val onPickPlayClick = remember<() -> Unit>(viewModel, audioPlayer, videoPostDetailViewModel) {
                AudioPageViewPlayFeaturedAlbum(viewModel, audioPlayer, videoPostDetailViewModel)
            }
            val onShowDescription = remember<() -> Unit>(viewModel, album) { AudioPageViewShowAlbumDescription(viewModel, album) }
            FeaturedAlbum(album, onAlbumClick, onPickPlayClick, onShowDescription, selected, shimmer)
        }
    }

}
