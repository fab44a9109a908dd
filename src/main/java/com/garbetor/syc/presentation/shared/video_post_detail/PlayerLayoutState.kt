package com.garbetor.syc.presentation.shared.video_post_detail

/**
 * Where the player sits: offset is how far it has moved down (dp), height and width its current
 * size (dp) and progress 0 for the full player, 1 for the mini player. isDraggingDown is the
 * direction of the drag under way (null when none).
 */
data class PlayerLayoutState(
    val offset: Float = 0f,
    val height: Float = 0f,
    val progress: Float = 0f,
    val width: Float = 0f,
    val isDraggingDown: Boolean? = null,
) {
    fun isMinimized(): Boolean = progress >= 1f

    /** The full-size player: nothing dragged or shrunk yet. */
    fun isExpanded(): Boolean = progress <= 0f

    /** The info and comments under the player fade out as it shrinks. */
    fun alpha(): Float = (1f - progress).coerceIn(0f, 1f)
}
