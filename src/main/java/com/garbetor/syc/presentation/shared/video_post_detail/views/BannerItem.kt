/*
 * Draws a promo banner entry for a lazy list, then a 16 dp gap and a thin divider. Both callbacks
 * are handed to PromoBanner unchanged, and the class keeps no state of its own. Callers build it
 * with the two callbacks and then invoke it as a composable from inside a LazyItemScope.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class BannerItem(
    internal val onBannerClick: () -> Unit,
    internal val onBannerDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The Top arrangement stacks banner, gap and divider from the top of the column.
        Column(verticalArrangement = Arrangement.Top) {
            PromoBanner(
                onClickPromoBanner = onBannerClick,
                onClickClosePromoBanner = onBannerDismiss,
            )

            // The gap keeps the divider from sitting against the banner's bottom edge.
            Spacer(modifier = Modifier.height(16.dp))

            // Semi-transparent grey separator
            Divider(
                color = Color(1886417008),
                thickness = 0.5.dp,
            )
        }
    }
}
