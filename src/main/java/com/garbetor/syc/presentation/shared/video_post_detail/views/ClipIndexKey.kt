/*
 * Maps a list index to itself, so each position is its own key.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

private object ClipIndexKey : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
