/*
 * Lays out an album's detail screen: a back row above a lazy list whose scroll state belongs to
 * the view model. The list holds a header item and a buttons item, then a shimmer or the tracks,
 * then a bottom spacer. Play and shuffle hand the composition's audio player and video detail view
 * models to handlePlayOrShuffleButton. The description and share sheets open through the view
 * model's modalViewController.
 */
package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.garbetor.syc.presentation.audio.audio_player.LocalAudioPlayerViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import com.garbetor.syc.utils.ContentFormatter

/**
 * The album detail screen: the cover, name and artist, the like, play and shuffle buttons, and the
 * album's tracks (a track starts the album from it). Playing asks the view model, which keeps the
 * membership gate on premium albums and tracks. The screen fades with alpha as it enters or leaves.
 */
@Composable
fun AlbumDetailPage(
    viewModel: AlbumDetailViewModel,
    onBack: () -> Unit,
    alpha: State<Float>,
) {
    // Runs during composition, so it is called again on each recomposition of the page.
    viewModel.attachToView()
    val audioPlayer = LocalAudioPlayerViewModel.current
    // Not used for display. It only goes to the play and shuffle handler, together with the audio
    // player.
    val videoModel = LocalVideoPostDetailViewModel.current
    val state = viewModel.uiState
    // This scope is cancelled when the page leaves the composition. It is handed to each track's
    // share callback.
    val scope = rememberCoroutineScope()

    // alpha.value is read during composition, so each new fade value recomposes the page.
    Column(modifier = Modifier.fillMaxSize().alpha(alpha.value)) {
        Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        }
        // The first track is item indexOffset (2) of the list: the view model scrolls to a
        // requested track by that index.
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f), state = viewModel.listState) {
            // The header is item 0: a square cover over the name and artist, and a missing name or
            // artist shows as empty text.
            item(key = "header") {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    AsyncImage(
                        model = state.album.thumbnailUrl,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp)),
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = state.album.name.orEmpty(),
                        fontSize = 22.sp,
                        fontFamily = LocalSYFonts.current.primary,
                    )
                    Text(text = state.album.artist?.name.orEmpty(), fontSize = 14.sp)
                }
            }
            // The buttons are item 1; the weighted spacer pushes the description, share and like
            // buttons to the row's end.
            item(key = "buttons") {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // false asks for the album in order. The shuffle button below passes true.
                    OutlinedButton(onClick = { viewModel.handlePlayOrShuffleButton(false, audioPlayer, videoModel) }) {
                        Icon(imageVector = Icons.Default.PlayArrow, contentDescription = "Play")
                    }
                    OutlinedButton(onClick = { viewModel.handlePlayOrShuffleButton(true, audioPlayer, videoModel) }) {
                        ShuffleIcon()
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The description button appears only when the description has non-blank text.
                    if (!state.album.desc.isNullOrBlank()) {
                        // The sheet object is created inside the content lambda, so each
                        // composition of the sheet makes a new one.
                        IconButton(onClick = { viewModel.modalViewController.show { AlbumDescriptionSheet(viewModel).Content() } }) {
                            Icon(imageVector = Icons.Default.Info, contentDescription = "Description")
                        }
                    }
                    IconButton(onClick = { viewModel.modalViewController.show { AlbumShareSheet(viewModel).Content() } }) {
                        Icon(imageVector = Icons.Default.Share, contentDescription = "Share")
                    }
                    // Passes the opposite of the liked flag read at the last composition, so a
                    // liked album sends likeAlbum(false).
                    IconButton(onClick = { viewModel.likeAlbum(!state.isLiked) }) {
                        Icon(
                            imageVector = if (state.isLiked) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                            contentDescription = "Like",
                        )
                    }
                }
            }
            // While loading, a single shimmer item takes the place of all tracks. The bottom
            // spacer is still added after it.
            if (state.isLoading) {
                item(key = "shimmer", content = BoxItem)
            } else {
                // Track ids serve as keys, so they must be unique within the album. The index
                // numbers the row.
                itemsIndexed(state.tracks, key = { _, track -> track.id }) { index, track ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.playTrack(track) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Numbering starts at one: index 0 shows "1".
                        Text(text = "${index + 1}", modifier = Modifier.width(28.dp), fontSize = 14.sp)
                        Text(
                            text = track.name.orEmpty(),
                            modifier = Modifier.weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            fontSize = 15.sp,
                        )
                        // The duration in seconds is widened to Long for ContentFormatter, which
                        // builds the shown text.
                        Text(
                            text = ContentFormatter.formatDurationInMinutes(track.durationInSecs.toLong()),
                            fontSize = 13.sp,
                        )
                        // The share callback is rebuilt only when the album or the track changes.
                        IconButton(
                            onClick = remember(state.album, track) {
                                AlbumDetailTrackItemShare(scope, viewModel.modalViewController, state.album, track)
                            },
                        ) {
                            Icon(imageVector = Icons.Default.Share, contentDescription = "Share")
                        }
                    }
                }
            }
            // The spacer is always the list's last item, after the shimmer or the tracks.
            item(key = "bottom", content = SpacerItem1)
        }
    }
}
