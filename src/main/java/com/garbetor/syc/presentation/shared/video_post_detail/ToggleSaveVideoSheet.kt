package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garbetor.syc.presentation.shared.playlist.ModalSelectPlaylists
import app.model.VideoItem

/**
 * Sheet used to add / remove post to collection
 */
class ToggleSaveVideoSheet(
    private val video: VideoItem,
    private val viewModel: VideoPostDetailViewModel
) : @Composable (ColumnScope) -> Unit {
    /**
     * The ColumnScope is ignored. Remembering the callback keeps the same lambda across
     * recompositions, so the sheet only gets a new one when the view model or video changes.
     */
    @Composable
    override fun invoke(p1: ColumnScope) =
        ModalSelectPlaylists(
            videoId = video.id,
            // Callback is remembered per view model and video
            onDone = remember(viewModel, video) { SaveVideoToPlaylists(viewModel, video) }
        )
}
