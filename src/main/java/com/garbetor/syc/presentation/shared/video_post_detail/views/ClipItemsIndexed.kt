/*
 * Turns a key function that takes an index and an item into one that takes only an index, by
 * looking up the item at that index in the list.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import app.model.VideoItem

private class ClipItemsIndexed(
    private val key: (index: Int, item: VideoItem) -> Any,
    private val items: List<VideoItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
