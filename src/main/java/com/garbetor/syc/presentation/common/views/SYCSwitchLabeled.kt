/*
 * A Compose switch whose circular thumb slides along a rounded track and shows one of two label
 * composables inside it. The caller owns the value. Taps on the outer area, the track or the
 * thumb, and swipes on the track, only report the requested value through onValueChange. The thumb
 * moves only when a new checked comes back and the LaunchedEffect animates the swipe state to it.
 */
package com.garbetor.syc.presentation.common.views

import android.annotation.SuppressLint
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwitchColors
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.animateSwitchColor
import com.garbetor.syc.utils.customClickable as appClickable
import app.format.AppLogger

@SuppressLint("RememberReturnType")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwitchLabeled(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onValueChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    disabledLabel: @Composable () -> Unit,
    enabledLabel: @Composable () -> Unit,
    checkedTrackColor: Color = Color.White,
    uncheckedTrackColor: Color = LocalSYColors.current.onBackground,
    thumbSize: Dp = 12.dp,
    trackWidth: Dp = 30.dp,
    trackPadding: Dp = 20.dp,
    colors: SwitchColors
) {

    // Thumb colour, taken from the theme helper using checked and the two track colours; the track
    // itself uses colors instead.
    val state =
        animateSwitchColor(
            checked,
            checkedTrackColor,
            uncheckedTrackColor
        )

    // The swipe never settles on its own; the caller decides the new value
    val swipeableState = rememberSwipeableState(
        initialValue = checked,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 1500f),
        confirmStateChange = {
            AppLogger.logDebug(tag = "SYCSwitchLabeled", "state=$it")
            onValueChange(it)
            false
        }
    )

    // Thumb offsets mapped to values. With defaults, 30 - 20 gives 10, so the thumb travels 0 to
    // 10, and its 20-wide circle then ends at the track's right edge.
    val anchors = mapOf(0f to false, (trackWidth - trackPadding).value to true)

    // Since the swipe state rejects every change, this is what moves the thumb: each new checked
    // from the caller animates it to the matching anchor.
    LaunchedEffect(checked) {
        swipeableState.animateTo(checked)
    }
    // The outer area is trackPadding / 2 + trackPadding * 2 wide, 50 with defaults, so taps beside
    // the 30-wide track also toggle when enabled.
    Box(
        modifier = Modifier
            .requiredWidth(trackPadding / 2 + trackPadding * 2)
            .appClickable(showRipple = false) { if (enabled) onValueChange(!checked) }
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Box(contentAlignment = Alignment.CenterStart) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50f))
                    .width(trackWidth)
                    .height(thumbSize)
                    .background(colors.trackColor(enabled, checked).value)
                    .appClickable(showRipple = false) { if (enabled) onValueChange(!checked) }
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        enabled = enabled,
                        orientation = Orientation.Horizontal
                    )
            )
            // The swipe offset is read as dp, the same numbers as the anchors. The diameter is
            // trackPadding, so with defaults the thumb is taller than the 12-high track.
            Box(
                modifier = Modifier
                    .offset(x = swipeableState.offset.value.dp)
                    .clip(CircleShape)
                    .size(trackPadding)
                    .background(state.value)
                    .appClickable(showRipple = false) { if (enabled) onValueChange(!checked) },
                contentAlignment = Alignment.Center
            ) {

                // The label follows checked rather than the thumb's position, so during a drag it
                // still shows the current value.
                if (checked) {
                    enabledLabel()
                } else {
                    disabledLabel()
                }
            }
        }
    }

}
