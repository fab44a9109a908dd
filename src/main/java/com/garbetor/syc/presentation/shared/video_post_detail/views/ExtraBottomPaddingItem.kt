package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ExtraBottomPaddingItem(
    internal val alphaState: State<Float>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The State holder is passed on unread, not its current value.
        ExtraBottomPadding(extraBottomPaddingState = alphaState)
    }
}
