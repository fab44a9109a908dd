/*
 * Adapts a lazy list item's content call into a VideoDescription call, passing the captured state,
 * both callbacks and the description through, and building the callee's change flags from the two
 * flag words captured from the enclosing call.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import description.DescriptionData
import app.video.state.VideoPostDetailState

private class VideoInfoDescriptionLambda(private val modifier: VideoPostDetailState, private val onClick: () -> Unit, private val onLinkClick: (String) -> Unit, private val description: DescriptionData, private val changed: Int, private val changedSecond: Int) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The item scope p1 and incoming flags p3 are not read. For example, bit 10 of changed shifts
     * right by 9 to bit 1, the first argument's slot.
     */
    override operator fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit {
        // Fills only the first three parameter slots. The description's slot stays 0, so
        // VideoDescription compares it itself.
        VideoDescription(modifier, onClick, onLinkClick, description, p2, (changed shr 9 and 14) or (changedSecond shr 15 and 0x70) or (changedSecond shr 18 and 0x380))
        return Unit
    }
}
