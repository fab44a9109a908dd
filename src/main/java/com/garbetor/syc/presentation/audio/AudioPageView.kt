/*
 * Builds the audio tab's page as a single lazy grid. Fixed header items come first: the title, the
 * featured album, the editors' picks and the albums header. After them come either six
 * placeholders or one cell per album, then a spinner while another page loads. Page data comes
 * from the view model's uiState. The album now playing comes from the audio player composition
 * local, and it marks the matching cell. AlbumGridItem, AlbumGridItemShimmer and FeaturedAlbum
 * supply the cells.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.AudioAlbumItem
import coil.compose.AsyncImage
import com.garbetor.syc.R
import com.garbetor.syc.presentation.audio.audio_player.LocalAudioPlayerViewModel
import com.garbetor.syc.presentation.audio.editors_picks.EditorsPicksView
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.utils.horizontalPadding

/**
 * The audio tab's page: the title, the featured album of the editors' picks with its play and
 * description buttons, the editors' picked tracks, and the grid of albums, paged as it nears its
 * end. While the albums load, placeholders stand in. bottomPadding (in dp) keeps the last row clear of the bars over the page.
 */
@Composable
fun AudioPageView(viewModel: AudioPageViewModel, bottomPadding: MutableState<Float>) {
    // Called during composition rather than in an effect, so it runs again on every recomposition
    // of the page.
    viewModel.attachToView()
    val audioPlayer = LocalAudioPlayerViewModel.current
    val state = viewModel.uiState
    // Null when the player holds no album. The cell whose album id equals this value is drawn as
    // selected.
    val playingAlbumId = audioPlayer.getUiStateValue().album?.id

    // Adaptive columns fit as many 150 dp cells as the width allows. A 360 dp wide grid leaves 344
    // dp inside the 8 dp side padding, which gives two columns of 172 dp. The grid state belongs
    // to the view model, so the scroll position outlives this composable. A bottomPadding of 56
    // gives a 64 dp bottom padding.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(150.dp),
        state = viewModel.lazyGridState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp + bottomPadding.value.dp),
    ) {
        // Fixed string keys keep the header items apart from the album cells, which take their
        // keys from AudioPageViewAlbumKey.
        item(key = "title", span = AudioPageViewItemKey1) {
            Text(
                text = stringResource(R.string.the_music_of_shen_yun),
                modifier = Modifier.padding(8.dp),
                fontSize = 26.sp,
                fontWeight = FontWeight.W300,
                fontFamily = LocalSYFonts.current.primary,
            )
        }
        // The featured content is built once for each view model and player pair, then invoked
        // with this item scope.
        item(key = "featured", span = AudioPageViewItemKey2) {
            // Crossfades from a shimmer to the editors' featured album once the page has loaded.
            val featured = remember(viewModel, audioPlayer) { AudioPageViewFeaturedItem(viewModel, audioPlayer, 0) }
            featured(this)
        }
        item(key = "editorsPicks", span = { GridItemSpan(maxLineSpan) }) {
            // Padding comes before animateContentSize, so the 500 ms size animation covers only the list.
            Box(modifier = Modifier.fillMaxWidth().horizontalPadding(16).animateContentSize(tween(500))) {
                // The controller gets the loading flag and the whole page state along with it.
                EditorsPicksView(viewModel.editorsPicksController, state.isLoading, state)
            }
        }
        item(key = "albumsHeader", span = AudioPageViewItemKey4) {
            Text(
                text = stringResource(R.string.recommended_albums),
                modifier = Modifier.padding(8.dp),
                color = Color(0xFF3D3D3D),
                fontSize = 20.sp,
            )
        }
        // While loading, six placeholder cells take the albums' place, so the grid keeps a similar
        // shape.
        if (state.isLoading) {
            items(6) { AlbumPlaceholder() }
        } else {
            // Each album needs its own key, because a lazy grid rejects two items with the same
            // key. A tap passes the album to openAlbum.
            items(state.albums, key = AudioPageViewAlbumKey) { album ->
                AlbumGridItem(
                    album = album,
                    isSelected = playingAlbumId == album.id,
                    onClick = viewModel::openAlbum,
                )
            }
        }
        // The spinner takes a full item after the albums and shows only while another page is
        // being fetched.
        if (state.isLoadingMore) {
            item(key = "loadingMore", span = AudioPageViewItemKey6) {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/** One album of the grid: its cover (outlined while it plays), name and artist. */
@Composable
fun AlbumGridItem(album: AudioAlbumItem, isSelected: Boolean, onClick: (AudioAlbumItem) -> Unit) {
    // Clipping before clickable keeps the touch ripple inside the rounded 6 dp corners.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = AlbumGridItemOnAlbumClick(onClick, album)),
    ) {
        // The full width with aspect ratio 1 makes the cover square at any column width. A
        // selected album's cover is dimmed to 0.7 alpha.
        AsyncImage(
            model = album.thumbnailUrl,
            contentDescription = album.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(6.dp))
                .alpha(if (isSelected) 0.7f else 1f),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A missing name shows as empty text. Longer names stop at two lines with an ellipsis, and
        // the selected album's name is bold.
        Text(
            text = album.name.orEmpty(),
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // A missing artist gives an empty string. The Text still takes one line of height, which
        // keeps the cells aligned.
        Text(text = album.artist?.name.orEmpty(), fontSize = 12.sp, color = Color(0xFF757575), maxLines = 1)
    }
}

/** A grid cell while the albums load. */
@Composable
fun AlbumGridItemShimmer() {
    // Delegates to the same placeholder used for the loading cells.
    AlbumPlaceholder()
}

/**
 * The featured album: a wide cover that opens the album, with its name, a play/pause button and a
 * button that shows the album's description.
 */
@Composable
fun FeaturedAlbum(
    album: AudioAlbumItem,
    onAlbumClick: () -> Unit,
    onPlayClick: () -> Unit,
    onShowDescription: () -> Unit,
    isPlaying: Boolean,
    isLoading: Boolean,
) {
    // Lays out the featured album: the cover on top, then a row with the name and the buttons.
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        // The cover has a fixed height of 192 dp and is cropped to fill the width. Tapping it
        // calls onAlbumClick.
        AsyncImage(
            model = album.thumbnailUrl,
            contentDescription = album.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(192.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onAlbumClick),
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the name all the width the buttons leave, so the buttons stay at
            // the row's end. Long names are cut to one line.
            Text(
                text = album.name.orEmpty(),
                modifier = Modifier.weight(1f),
                fontSize = 18.sp,
                fontFamily = LocalSYFonts.current.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A null, empty or whitespace-only description hides the info button.
            if (!album.desc.isNullOrBlank()) {
                IconButton(onClick = onShowDescription) {
                    Icon(imageVector = Icons.Default.Info, contentDescription = stringResource(R.string.description))
                }
            }
            Spacer(modifier = Modifier.width(4.dp))
            // Disabled while isLoading is true. The icon shows pause while isPlaying and play
            // otherwise.
            IconButton(onClick = onPlayClick, enabled = !isLoading) {
                Icon(
                    imageVector = if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                    contentDescription = null,
                )
            }
        }
    }
}
