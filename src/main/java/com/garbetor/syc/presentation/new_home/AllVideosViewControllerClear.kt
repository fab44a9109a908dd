package com.garbetor.syc.presentation.new_home

/**
 * Only resets the scroll position. Videos and other state stay as they are.
 */
suspend fun AllVideosViewController.clear() {
    // Scroll the list back to the top
    try {
        listState.scrollToItem(0, 0)
    } catch (e: Exception) {
        // Ignore
    }
}
