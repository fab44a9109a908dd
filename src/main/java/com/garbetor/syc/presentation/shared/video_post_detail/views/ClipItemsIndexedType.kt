/*
 * Gives no content type for any index, after reading the item at that index from the list.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import app.model.VideoItem

private class ClipItemsIndexedType(
    private val items: List<VideoItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // items carry no content type
        return null
    }
}
