/*
 * Lazy-list item that draws only an empty vertical gap, spacing dp tall; for example, 8f gives an
 * 8 dp spacer. Neither the scope nor the incoming flags affect it.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class RelatedVideosForTabletSpacerLambda(private val spacing: Float) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit {
        Spacer(Modifier.height(spacing.dp))
        return Unit
    }
}
