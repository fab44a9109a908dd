package com.garbetor.syc.presentation.shared.comments

/**
 * Emits straight into the side effect flow of the given view model.
 */
internal suspend fun emitReturnEvent(modelSpy: CommentsViewModel) {
    modelSpy.sideEffectFlow.emit(CommentsViewModelSideEffects.ReturnEvent(Unit))
}
