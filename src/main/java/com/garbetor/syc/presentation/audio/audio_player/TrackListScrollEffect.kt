/*
 * Suspending helper that brings the current track into view in a lazy list. It finds the current
 * track's position in the UI state's track list and polls every 50 ms until the list lays out more
 * than one item. It then checks whether that row sits fully inside the viewport and scrolls to it
 * if not.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.foundation.lazy.LazyListState
import app.format.AppLogger

internal suspend fun trackListScrollEffect(
    viewModel: AudioPlayerViewModel,
    listState: LazyListState,
    scrollSpeed: Float
) {
    // The index comes from one snapshot taken before waiting; it is -1 when no track matches the
    // current id, which skips the visibility check and the scroll.
    val tracks = viewModel.uiState.value.tracks
    val currentTrackIndex = tracks.indexOfFirst {
        it.id == viewModel.uiState.value.currentTrack?.id
    }

    // Wait until the list has laid out more than one item before checking visibility.
    while (listState.layoutInfo.visibleItemsInfo.size <= 1 && viewModel.uiState.value.tracks.size > 1) {
        kotlinx.coroutines.delay(50)
    }

    if (currentTrackIndex >= 0) {
        val layoutInfo = listState.layoutInfo
        val viewportStart = layoutInfo.viewportStartOffset
        val viewportEnd = layoutInfo.viewportEndOffset
        val visibleItems = layoutInfo.visibleItemsInfo

        // Only a fully shown row counts, so a current track clipped at either edge still triggers
        // a scroll.
        val isCurrentTrackVisible = visibleItems.any {
            it.index == currentTrackIndex &&
                    it.offset >= viewportStart &&
                    (it.offset + it.size) <= viewportEnd
        }

        AppLogger.logDebug("AudioPlayerView", "TrackList.LEffect: isCurrentTrackVisible=$isCurrentTrackVisible, visible=${ visibleItems.map { it.index }}")

        if (!isCurrentTrackVisible) {
            try {
                // A negative offset leaves space above the item; scrollSpeed 2.0 gives -60 px.
                listState.scrollToItem(currentTrackIndex, -(scrollSpeed * 30).toInt())
            } catch (_: Exception) {
                // Scroll failures are ignored.
            }
        }
    }
}
