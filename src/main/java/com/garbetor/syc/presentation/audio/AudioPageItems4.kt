package com.garbetor.syc.presentation.audio

// Applies [itemContent] to the item at the given index of [items]
class AudioPageItems4(
    private val itemContent: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until items.size.
     */
    override fun invoke(index: Int): Any? {
        return itemContent.invoke(items[index])
    }
}
