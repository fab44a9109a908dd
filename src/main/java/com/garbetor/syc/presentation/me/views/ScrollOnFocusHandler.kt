/*
 * Focus callback that, 300 ms after any focus change, animates the scroll to the offset held in
 * scrollOffsetState.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ScrollOnFocusHandler(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val scrollOffsetState: MutableState<Float>
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        // focusState is never checked, so gaining and losing focus both scroll, each in its own
        // coroutine.
        scope.launch {
            delay(300)
            // The offset is read after the delay; toInt truncates, so 412.7 becomes 412.
            scrollState.animateScrollTo(scrollOffsetState.value.toInt())
        }
    }
}
