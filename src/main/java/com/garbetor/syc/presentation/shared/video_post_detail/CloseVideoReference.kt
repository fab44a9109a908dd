/*
 * Casts its receiver to VideoPostDetailViewModel on each call, then closes the video.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

class CloseVideoReference(
    private val receiver: Any,
) : (() -> Unit) {

    override operator fun invoke() {
        (receiver as VideoPostDetailViewModel).closeVideo()
    }
}
