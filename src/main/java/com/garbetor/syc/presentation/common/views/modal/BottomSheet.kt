/*
 * Draws a white sheet with rounded top corners that the user can drag down to dismiss. A draggable
 * state adds each drag delta into a downward offset that moves the whole column, and it records
 * the direction of the last delta. When the drag stops, that direction decides between calling
 * onClose and snapping back. A grey handle bar sits above the caller's content, with fixed space
 * below.
 */
package com.garbetor.syc.presentation.common.views.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.format.ScreenLayout

/**
 * The maxHeight default is read from ScreenLayout.panelHeightState on each call, so the sheet can
 * be at most three quarters of that value. Passing null leaves only the 80dp minimum. A null
 * maxWidth makes the sheet fill the width instead of capping it.
 */
@Composable
fun BottomSheet(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
    maxWidth: Dp? = null,
    maxHeight: Dp? = ScreenLayout.panelHeightState.value * 3f / 4f,
    contentBuilder: @Composable ColumnScope.() -> Unit
) {

    // This is the pixel offset below the resting position. It is clamped at zero or above, so the
    // sheet can never be dragged above where it is laid out.
    val offsetY = remember { mutableStateOf(0f) }
    // The direction of the most recent delta is read only when the drag ends, so a drag that goes
    // down but ends on an upward move snaps back.
    val isDown = remember { mutableStateOf(false) }
    val downState = rememberDraggableState {
        // For example, an offset of 30 with a delta of -50 gives 0, not -20, and a delta of 12
        // gives 42.
        offsetY.value = if (offsetY.value + it < 0f) 0f else offsetY.value + it
        // A zero delta counts as downward, so a drag whose last delta is zero also closes the
        // sheet.
        isDown.value = it >= 0
    }

    // Reading offsetY inside the lambda form of offset moves the sheet at placement on each drag
    // frame, and toInt drops the fraction of a pixel.
    val mod = modifier.offset { IntOffset(0, offsetY.value.toInt()) }

    (if (maxWidth != null) mod.widthIn(max = maxWidth) else mod.fillMaxWidth()).let {
        (if (maxHeight != null) it.heightIn(80.dp, maxHeight) else it.heightIn(80.dp)).let {
            // The draggable modifier comes after the size limits, so the whole bounded sheet,
            // handle included, is the drag area. On the handle, padding comes before height, so
            // the grey pill is 4dp tall with 8dp of clear space above and below.
            Column(
                modifier = it
                    .background(Color.White, shape)
                    .draggable(
                        downState,
                        orientation = Orientation.Vertical,
                        onDragStopped = {
                            if (isDown.value) onClose() else offsetY.value = 0f
                        },
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.25f)
                            .padding(vertical = 8.dp)
                            .height(4.dp)
                            .background(
                                Color(0XFFDCDCDC),
                                RoundedCornerShape(4.dp)
                            )
                    )
                    contentBuilder()
                    Spacer(Modifier.height(16.dp))
                }
            )
        }
    }
}
