/*
 * Lists the editors' picks as composed rows rather than a lazy list, so every pick is composed at
 * once. Rows come from the picks controller's state, and the current track comes from the audio
 * player view model found in composition. A tap hands the track together with both view models
 * found in composition to the controller's play. Premium marking depends on the page's
 * subscription flag, not on the player's.
 */
package com.garbetor.syc.presentation.audio.editors_picks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio2.AudioPageViewState
import coil.compose.AsyncImage
import com.garbetor.syc.presentation.audio.album_detail.TrackListShimmer
import com.garbetor.syc.presentation.audio.audio_player.LocalAudioPlayerViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.views.PremiumMark
import com.garbetor.syc.utils.ContentFormatter

/**
 * The editors' picks of the audio page: each picked track with its album's cover, the album and
 * artist, and its length (the one playing in bold); a tap plays it through the controller, which
 * keeps the membership gate. Placeholder rows stand while the page ([loading]) or the picks load;
 * a premium pick is marked unless the page's subscription ([data]) is active.
 */
@Composable
fun EditorsPicksView(controller: EditorsPicksController, loading: Boolean, data: AudioPageViewState) {
    // Reading these State values here recomposes the list whenever the picks or the playing track
    // change.
    val state = controller.state.value
    val audioModel = LocalAudioPlayerViewModel.current
    val videoModel = LocalVideoPostDetailViewModel.current
    // Either flag shows three placeholder rows and returns early, so no pick row is composed until
    // both loads finish.
    if (loading || state.isLoading) {
        TrackListShimmer(rows = 3)
        return
    }
    // When nothing is playing, this is null and no row is bold, even a pick with a null id,
    // because a null id never equals a null-safe comparison of this kind only when both sides are
    // set.
    val playingId = audioModel.uiState.value.currentTrack?.id
    Column(modifier = Modifier.fillMaxWidth()) {
        // Composes the rows in the controller's order; an empty list leaves an empty column with
        // no message.
        state.tracks.forEach { track ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { controller.play(track, videoModel, audioModel) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A pick without an album gives a null image model, so the cover is left empty.
                AsyncImage(
                    model = track.album?.thumbnailUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(4.dp)),
                )
                Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                    Text(
                        text = track.name.orEmpty(),
                        fontSize = 15.sp,
                        fontWeight = if (track.id == playingId) FontWeight.Bold else FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // Missing album or artist names are dropped, so the separator appears only
                    // between two present names.
                    Text(
                        text = listOfNotNull(track.album?.name, track.album?.artist?.name).joinToString(" · "),
                        fontSize = 12.sp,
                        color = Color(0xFF757575),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // A premium value of null counts as not premium. Without an active subscription,
                // the mark only labels the pick and the row stays tappable.
                if (track.premium == true && !data.isSubscriptionActive) PremiumMark()
                // The float seconds are truncated to whole seconds before formatting as minutes,
                // so 59.9 seconds is formatted as 59.
                Text(
                    text = ContentFormatter.formatDurationInMinutes(track.durationInSecs.toLong()),
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 13.sp,
                )
            }
        }
    }
}
