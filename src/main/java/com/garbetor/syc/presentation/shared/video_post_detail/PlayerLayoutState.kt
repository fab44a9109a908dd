package com.garbetor.syc.presentation.shared.video_post_detail

/**
 * Where the player sits: offset is how far it has moved down (px), height its current height
 * (px) and progress 0 for the full player, 1 for the mini player.
 */
data class PlayerLayoutState(
    val offset: Float = 0f,
    val height: Float = 0f,
    val progress: Float = 0f,
) {
    fun isMinimized(): Boolean = progress >= 1f
}
