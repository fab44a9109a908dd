/*
 * Builds a lazy list item that pads an InteractionRow by 16 dp at start, top and end, with no
 * bottom padding. It forwards the captured state and four callbacks. The row's change flags come
 * from the two flag words captured from the enclosing call, not from the item's own.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.video.state.VideoPostDetailState

private class VideoInfoInteractionLambda(private val modifier: VideoPostDetailState, private val onFirst: () -> Unit, private val onSecond: () -> Unit, private val onThird: () -> Unit, private val onFourth: () -> Unit, private val changed: Int, private val changedSecond: Int) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * p1 and p3 are unused. For example, bits 1 to 3 of changedSecond shift left by 6 into the
     * onSecond slot (0x380), and bits 7 to 9 shift left by 3 into onThird's slot.
     */
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit {
        Box(modifier = Modifier.padding(start = 16.0f.dp, top = 16.0f.dp, end = 16.0f.dp)) {
            // Remaps bits from the two flag words into InteractionRow's five 3-bit parameter
            // slots, 0xe through 0xe000.
            InteractionRow(modifier, onFirst, onSecond, onThird, onFourth, p2, (changed shr 9 and 0xe) or (changedSecond and 0x70) or (changedSecond shl 6 and 0x380) or (changedSecond shl 3 and 0x1c00) or (changed shr 12 and 0xe000))
        }
        return Unit
    }
}
