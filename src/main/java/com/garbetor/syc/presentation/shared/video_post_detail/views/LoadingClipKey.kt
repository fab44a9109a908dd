/*
 * Keys a loading slot as loading- plus its index, so index 2 gives loading-2.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

private object LoadingClipKey : (Int) -> String {
    override fun invoke(index: Int): String = "loading-$index"
}
