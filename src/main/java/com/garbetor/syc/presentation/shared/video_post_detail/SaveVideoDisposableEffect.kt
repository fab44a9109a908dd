/*
 * Gives a Compose disposable-effect factory that ignores its scope and returns a SaveVideoAction
 * bound to the captured view model.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.runtime.DisposableEffectScope

internal class SaveVideoDisposableEffect(
  private val viewModel: com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel,
) : (DisposableEffectScope) -> SaveVideoAction {
  override fun invoke(scope: DisposableEffectScope): SaveVideoAction = SaveVideoAction(viewModel)
}
