/*
 * Builds the rows of a lazy track list as a function object applied to a LazyListScope. Each row
 * shows a one-based number and the track name. The current track is drawn white and bold, and
 * other tracks grey. A premium label appears when the track is premium and the user lacks full
 * access. Tapping a row either requests premium access from the view model or opens the playlist
 * at that track, and tapping the current track also calls toggleTrackListMode3(false).
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.format.AppLogger
import app.richtext.LabelStyle
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.rich_text.TextWithLabels
import com.garbetor.syc.utils.localizedString as stringResource
import kotlinx.coroutines.launch

/**
 * Implementing the LazyListScope function type lets an instance be passed directly as list
 * content; it reads the view model's state on each invocation.
 */
internal class TrackListContent(
    private val viewModel: AudioPlayerViewModel,
    private val index: Int
) : (LazyListScope) -> Unit {

    override fun invoke(
        scope: LazyListScope
    ) {
        // The list is captured once per invocation, so count, key and item lambdas all index the
        // same list.
        val tracks = viewModel.uiState.tracks
        // The key mixes hashCode with trackId, so a track whose data changes gets a new key and
        // its row is rebuilt rather than reused.
        scope.items(
            count = tracks.size,
            key = { index -> "track-${tracks[index].hashCode()}-${tracks[index].trackId}" },
            contentType = { null }
        ) { i ->
            val fontScale = LocalConfiguration.current.fontScale
            val track = tracks[i]
            // The match is by trackId and drives the styling of both the number and the name.
            val isCurrentTrack = track.trackId == viewModel.uiState.currentTrack?.trackId
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The number is i + 1, so the first row reads 1; a 28 dp minimum width with
                // centered text gives numbers a fixed-width column.
                Text(
                    text = "${i + 1}",
                    modifier = Modifier
                        .widthIn(min = 28.dp)
                        .padding(end = 4.dp),
                    color = if (isCurrentTrack) Color.White
                            else Color(0xFFA8A8A8),
                    fontSize = 16.sp,
                    fontWeight = if (isCurrentTrack) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,

                    )
                TextWithLabels(
                    track.name,
                    labels = buildList {
                        // Only premium == true adds the label, so null counts as not premium;
                        // without it the label list is empty.
                        if (track.premium == true && !viewModel.uiState.hasFullAccess())
                            add(
                                LabelStyle(
                                    label = stringResource(R.string.video_premium_mark),
                                    fontSize = 13.sp,
                                    color = Color.Black,
                                    backgroundColor = LocalSYColors.current.labelBackground,
                                    roundedCorner = 30,
                                ),

                                )

                    },
                    textColor = if (isCurrentTrack) Color.White
                            else Color(0xFFA8A8A8),
                    fontSize = 16.sp,
                    fontWeight = if (isCurrentTrack) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    onClick = {
                        AppLogger.logDebug("AudioPlayerVM", "selectTrack(): ${track.name}")
                        if ((track.premium == true || viewModel.uiState.playlist.isPremium() == true) && !viewModel.uiState.hasFullAccess()) {
                            // Reached when the track or the whole playlist is premium without full
                            // access, so an unlabeled track can still be gated; the request runs
                            // in the view model's scope because it suspends.
                            viewModel.viewModelScope.launch {
                                viewModel.requestPremiumAccess()
                            }
                        } else {
                            // Captured before open() so it reflects which track was current at the
                            // moment of the tap.
                            val isCurrent = track.trackId == viewModel.uiState.currentTrack?.trackId
                            viewModel.open(
                                viewModel.uiState.playlist,
                                track.trackId,
                                viewModel.uiState.autoPlay
                            )
                            // Only a tap on the already current track calls
                            // toggleTrackListMode3(false); choosing another track leaves the mode
                            // unchanged.
                            if (isCurrent) viewModel.toggleTrackListMode3(false)
                        }
                    }
                )
            }
        }
    }
}
