package com.garbetor.syc.presentation.shared.video_post_detail.video_player

/**
 * Adapts an event callback to a function taking the event and a continuation.
 */
internal class HandleEventAdapter(
    private val onEvent: (VideoPlayerController.Event) -> Unit
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is ignored; a first argument that is not an Event throws
        // ClassCastException.
        onEvent(p1 as VideoPlayerController.Event)
        return Unit
    }
}
