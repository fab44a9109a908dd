/*
 * Groups a ScrollState with a coroutine scope and a mutable pendingScroll slot.
 */
package com.garbetor.syc.presentation.common.views;

import androidx.compose.foundation.ScrollState;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollStateHolder {
    public final ScrollState scrollState;
    public final CoroutineScope coroutineScope;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public Integer pendingScroll;

    public ScrollStateHolder(ScrollState scrollState, CoroutineScope coroutineScope) {
        this.scrollState = scrollState;
        this.coroutineScope = coroutineScope;
    }
}
