/*
 * Maps a list entry to its video id and ignores the position, so the result depends only on the
 * item.
 */
package com.garbetor.syc.presentation.shared.playlist

import app.model.VideoItem

internal object PlayListVideoIdSelector : (Int, VideoItem) -> String {
    override fun invoke(index: Int, videoItem: VideoItem): String {
        return videoItem.id
    }
}
