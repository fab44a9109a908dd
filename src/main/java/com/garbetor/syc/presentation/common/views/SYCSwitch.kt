/*
 * Draws a pill-shaped on/off switch whose white thumb can be tapped or dragged between two
 * anchored positions. The `checked` parameter drives a swipeable state through a launched effect,
 * and that state supplies both the thumb offset and the animated track colour. User gestures do
 * not flip the value directly: a tap or a settled drag reports the requested value through
 * `onCheckedChange`, and the caller must pass it back as `checked` for the switch to reflect it.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.Surface
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import app.format.ScreenLayout

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SYCSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
) {
    // Thumb size in pixels, scaled to the screen
    val thumbWidth = remember { mutableStateOf(ScreenLayout.scaleState.value * 20f) }

    // Used to turn the pixel thumb width into dp for the thumb's size modifier.
    val density = LocalDensity.current

    // Current state for the thumb
    val latestChecked = rememberUpdatedState(checked)
    // The confirm callback below is captured once by the remembered swipe state, so it reads these
    // holders to see the current `checked` and callback after recomposition.
    val latestOnCheckedChange = rememberUpdatedState(onCheckedChange)
    // Starts at DISABLED whatever `checked` is; the launched effect moves it on first composition.
    // The confirm callback reports a settled drag only when it differs from `checked`, and returns
    // true so the swipe state accepts the move.
    val thumbSwipeState = rememberSwipeableState(
        SYCSwitchState.DISABLED,
        confirmStateChange = { newState ->
            val newChecked = newState == SYCSwitchState.ENABLED
            if (newChecked != latestChecked.value) latestOnCheckedChange.value(newChecked)
            true
        }
    )

    // Swipe animated background
    val backgroundAnimate = animateColorAsState(if (thumbSwipeState.targetValue == SYCSwitchState.ENABLED) { LocalSYColors.current.accent } else { LocalSYColors.current.inactive })

    // Sync the switch state with `checked` parameter
    LaunchedEffect(checked) {
        // Runs again each time `checked` changes, so a tap's callback animates the thumb only
        // after the caller updates `checked`.
        if (checked) {
            thumbSwipeState.animateTo(targetValue = SYCSwitchState.ENABLED)
        } else {
            thumbSwipeState.animateTo(targetValue = SYCSwitchState.DISABLED)
        }
    }
    val interactSource = MutableInteractionSource()

    // Tapping requests the opposite of the thumb's current state
    Surface(
        modifier = modifier
            .clickable(
                interactionSource = interactSource,
                indication = null,
                enabled = enabled,
                onClick = {
                    if (thumbSwipeState.currentValue == SYCSwitchState.ENABLED) {
                        // Reports the requested value without moving the thumb.
                        onCheckedChange(
                            false
                        )
                    } else {
                        onCheckedChange(
                            true
                        )
                    }
                }
            ),
        color = backgroundAnimate.value,
        shape = RoundedCornerShape(50.dp)
    ) {
        // The 50dp box minus 4dp padding on each side leaves a 42dp inner width. At density 2 that
        // is 84px of maxWidth, so a 20px thumb gets anchors at 0 and 64px.
        BoxWithConstraints(
            Modifier
                .size(50.dp)
                .padding(4.dp)
                .clip(RoundedCornerShape(50.dp)),
        ) {
            // Thumb rests at the start when off and at the far end when on
            val anchors = mapOf(
                0f to SYCSwitchState.DISABLED,
                constraints.maxWidth - thumbWidth.value to SYCSwitchState.ENABLED
            )

            // With a one-third threshold and a 64px gap between anchors, a drag of about 21px past
            // an anchor settles on the other one. When `enabled` is false, dragging is blocked
            // just as the tap is.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .swipeable(
                        state = thumbSwipeState,
                        anchors = anchors,
                        thresholds = { _, _ -> FractionalThreshold(0.33333334f) },
                        orientation = Orientation.Horizontal,
                        enabled = enabled,
                        resistance = ResistanceConfig(
                            basis = 1f
                        )
                    )
            ) {
                Box(
                    modifier = Modifier
                        .offset {
                            // Reads the swipe offset inside the layout lambda, and truncates it to
                            // whole pixels.
                            IntOffset(
                                thumbSwipeState.offset.value.toInt(), 0
                            )
                        }
                        .size(with(density) { (thumbWidth.value).toDp() })
                        .clip(RoundedCornerShape(100))
                        .background(Color.White)
                )
            }
        }
    }
}
