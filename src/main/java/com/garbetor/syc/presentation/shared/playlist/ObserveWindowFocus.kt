/*
 * Attaches a one-shot window focus listener to the given view tree observer.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.view.ViewTreeObserver
import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus once the window gains focus, then stops listening.
 */
internal suspend fun observeWindowFocus(
    viewTreeObserver: ViewTreeObserver,
    focusRequester: FocusRequester
) {
    val listener = object : ViewTreeObserver.OnWindowFocusChangeListener {
        override fun onWindowFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                focusRequester.requestFocus()
                // The listener removes itself only on a gain of focus, so loss-of-focus events
                // leave it registered and focus is requested at most once.
                viewTreeObserver.removeOnWindowFocusChangeListener(this)
            }
        }
    }
    // Returns right after registering, so callers do not wait for focus to arrive.
    viewTreeObserver.addOnWindowFocusChangeListener(listener)
}
