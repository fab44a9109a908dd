/*
 * Maps a visibility flag onto a Compose alpha state, fully opaque when shown and fully transparent
 * when hidden.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.runtime.MutableState

internal class CommentsPanelAlpha(
    private val alphaState: MutableState<Float>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        alphaState.value = if (visible) 1f else 0f
    }
}
