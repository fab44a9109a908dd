/*
 * Supplies two composable row lambdas for a lazy list, each drawing a full-width video thumbnail
 * placeholder inset 16dp on both sides.
 */
package com.garbetor.syc.presentation.shared.videos

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.views.VideoThumbnailFullWidthPlaceholder

// Shimmer placeholder rows shown while the list is loading
internal object ComposableSingletonsResponsiveLazyListKt {
    /**
     * The item index is ignored, so every placeholder row looks the same.
     */
    val shimmerItemLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        VideoThumbnailFullWidthPlaceholder(Modifier.padding(horizontal = 16.dp))
    }

    val shimmerItemLambdaAlt: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        VideoThumbnailFullWidthPlaceholder(Modifier.padding(horizontal = 16.dp))
    }
}
