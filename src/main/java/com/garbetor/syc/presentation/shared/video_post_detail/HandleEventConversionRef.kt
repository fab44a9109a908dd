/*
 * Adapts a plain event handler to a suspend function type, calling it without suspending.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal class HandleEventConversionRef(private val function: (VideoPostDetailEvent) -> Unit) :
    suspend (VideoPostDetailEvent) -> Unit {
    override suspend fun invoke(p1: VideoPostDetailEvent) {
        function.invoke(p1)
    }
}
