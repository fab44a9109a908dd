/*
 * Packages a playlist controller and close callback as a composable function object, so every
 * invocation renders PlayListHeader with those same two arguments.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.runtime.Composable

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController

class PlayListHeaderLambda(
    private val controller: PlayListDetailController,
    private val onClose: () -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        PlayListHeader(
            controller = controller,
            onClose = onClose
        )
    }
}
