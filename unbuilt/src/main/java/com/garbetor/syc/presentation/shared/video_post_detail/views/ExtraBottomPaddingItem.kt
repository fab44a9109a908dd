package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import i1.f1

internal class ExtraBottomPaddingItem(
    internal val alphaState: f1<Float>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The f1 holder is passed on unread, not its current value.
        ExtraBottomPadding(alphaState = alphaState)
    }
}
