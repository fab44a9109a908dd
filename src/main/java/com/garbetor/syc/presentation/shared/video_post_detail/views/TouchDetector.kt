/*
 * Covers its area with three equal columns (left, centre and right) that report taps and double
 * taps tagged with the column's TapPosition. Each column gets its gesture modifier from
 * tapPosition. When enabled is false, nothing is composed, so no taps are captured here.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.format.AppLogger
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.TapPosition

@Composable
fun TouchDetector(
    enabled: Boolean = true,
    onTap: ((TapPosition) -> Unit)? = null,
    onDoubleTap: ((TapPosition) -> Unit)? = null
) {
    // Logs on every recomposition of this composable.
    AppLogger.logVerbose("Recomposition", "VideoPlayer.TouchDetector")
    if (enabled) {
        // The float 0.33333334f is the nearest float to one third. The three columns are aligned
        // to start, centre and end, so together they span the full width without overlapping.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            content = {
                Box(
                    tapPosition(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.33333334f)
                            .align(Alignment.CenterStart),
                        onTap = onTap,
                        onDoubleTap = onDoubleTap,
                        position = TapPosition.LEFT
                    )
                )
                Box(
                    tapPosition(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.33333334f)
                            .align(Alignment.Center),
                        onTap = onTap,
                        onDoubleTap = onDoubleTap,
                        position = TapPosition.CENTER
                    )
                )
                Box(
                    tapPosition(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.33333334f)
                            .align(Alignment.CenterEnd),
                        onTap = onTap,
                        onDoubleTap = onDoubleTap,
                        position = TapPosition.RIGHT
                    )
                )
            }
        )
    }
}

// With a double-tap handler the taps go through gesture detection, otherwise a plain click without indication
fun tapPosition(
    modifier: Modifier,
    onTap: ((TapPosition) -> Unit)?,
    onDoubleTap: ((TapPosition) -> Unit)?,
    position: TapPosition
): Modifier {
    return if (onDoubleTap != null) {
        // The key is Unit, so the gesture block starts once and keeps the callbacks and position
        // captured at that time. Lambdas passed on later recompositions are not picked up.
        modifier.pointerInput(Unit) {
            // When onDoubleTap is set, detectTapGestures waits out the double-tap timeout before
            // reporting a single tap. A lone tap therefore arrives with a slight delay.
            detectTapGestures(
                onDoubleTap = {
                    onDoubleTap(position)
                },
                onTap = {
                    onTap?.invoke(position)
                }
            )
        }
    } else {
        // A new MutableInteractionSource and a null indication give a click with no ripple or
        // press feedback.
        modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null
        ) {
            // When onTap is null, the click is still consumed but nothing is reported.
            onTap?.invoke(position)
        }
    }
}
