package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scrolls to the end after a short delay when the flag turns on.
 */
internal class ScrollToEndOnEnableHandler(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : Function1<Boolean, Unit> {

    /**
     * A false value does nothing; no scroll is cancelled.
     */
    override fun invoke(value: Boolean) {
        if (value) {
            scope.launch {
                delay(300)
                // maxValue is read after the 300 ms wait, so growth during the wait is included.
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }
    }
}
