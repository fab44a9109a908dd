/*
 * Serves as the body of a Compose DisposableEffect: each run returns a ModelDisposable built
 * around the view model, which Compose disposes when the effect leaves or restarts.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import effect.ModelDisposable

private class ModelDisposerEffect(
    private val model: CommentsViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        return ModelDisposable(model)
    }
}
