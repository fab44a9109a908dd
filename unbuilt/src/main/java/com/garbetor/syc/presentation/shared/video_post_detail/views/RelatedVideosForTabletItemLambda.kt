/*
 * Lazy-list item that stacks, in a Column, a PromoBanner wired to the two stored callbacks, a 16
 * dp gap and a 0.5 dp Divider.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class RelatedVideosForTabletItemLambda(private val onPromoClick: () -> Unit, private val onDismissClick: () -> Unit, private val changed: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit {
        Column {
            // The banner's first and last arguments are fixed at 0, and its flags come only from
            // the captured changed value. Since p1 and p3 are unused, the item looks the same
            // whatever the scope or incoming flags.
            PromoBanner(0, onPromoClick, onDismissClick, p2, (changed shr 6 and 0x70) or 6 or (changed shr 6 and 0x380), 0)
            Spacer(Modifier.height(16.0f.dp))
            Divider(color = Color(0x70707070), thickness = 0.5f.dp)
        }
        return Unit
    }
}
