/*
 * Maps a list index to itself, so each position is its own content type.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

private object ClipIndexContentType : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
