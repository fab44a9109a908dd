/*
 * Emits a ReturnEvent carrying Unit through the given view model's sideEffectChannel.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent

internal suspend fun emitReturnEvent(modelSpy: CommentsViewModel) {
    modelSpy.sideEffectChannel.emit(CommentsEvent.ReturnEvent(Unit))
}
