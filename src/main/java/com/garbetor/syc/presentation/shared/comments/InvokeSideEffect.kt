package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent

/** Passes a side effect to its handler. */
internal suspend fun invokeSideEffect(
    handler: (CommentsEvent) -> Unit,
    event: CommentsEvent,
) {
    // The handler runs synchronously, and this function never suspends.
    handler.invoke(event)
}
