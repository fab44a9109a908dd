/*
 * Lazy-list item that shows PlayerPlaceHolder for the stored progress State, passing the State
 * object rather than its value. Its flags are bits of the captured changed value, and p3 is
 * ignored.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

private class VideoInfoPlaceholderLambda(private val progress: State<Float>, private val changed: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit {
        PlayerPlaceHolder(progress, p2, changed shr 12 and 14)
        return Unit
    }
}
