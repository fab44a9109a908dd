package com.garbetor.syc.presentation.shared.comments

/** Passes a side effect to its handler. */
internal suspend fun invokeSideEffect(
    handler: (CommentsViewModelSideEffects) -> Unit,
    event: CommentsViewModelSideEffects,
) {
    // The handler runs synchronously, and this function never suspends.
    handler.invoke(event)
}
