/*
 * Draws a seek bar whose filled part and round knob follow either a pixel width worked out from
 * the inputs or the user's horizontal drag. ProgressBar holds all the remembered state: it
 * measures the slider, gives CurrentProgressBar a fill width, and gets the measured width back to
 * place KnobHandle when no drag is running. DragDetector turns gestures into start, move and end
 * callbacks. During a drag the fill and knob follow dragOffset and the track height animates
 * between 12 and 24 dp. On release the pixel position is turned into a time against maxTime and
 * passed to onDragEnd.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import kotlinx.coroutines.launch

/**
 * The progress parameter only sets the height of the non-editable container, and widthPx is the
 * colour of the fill and knob. The fill width in pixels is containerWidth times the slider width
 * over maxTime, e.g. 30000 * 1000 / 60000 = 500 px.
 */
@SuppressLint("LongLogTag", "StateFlowValueCalledInComposition")
@Composable
fun ProgressBar(
    progress: Float,
    onDrag: (Float) -> Unit,
    onDragEnd: (Long) -> Unit,
    onDragStart: () -> Unit,
    maxTime: Long,
    containerWidth: Long,
    isVisible: Boolean,
    isEditable: Boolean,
    isLocked: Boolean,
    isPrivate: Boolean,
    isClickToSeekEnabled: Boolean,
    widthPx: Color = LocalSYColors.current.primary
) {
    val collapsedTrackHeight = 12f
    val expandedTrackHeight = 24f

    // Animate track height
    val trackHeight = remember { Animatable(collapsedTrackHeight) }

    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val showCircleHandle = remember { mutableStateOf(false) }
    // Pixel x of the knob's left edge. The clamping below keeps it between 0 and the slider width
    // minus one diameter.
    val leftOffset = remember { mutableStateOf(0f) }
    val backupLeftOffset = remember { mutableStateOf(0f) }
    val sliderWidthPx = remember { mutableStateOf(0) }
    val progressWidthPx = remember { mutableStateOf(0) }
    // Knob centre in pixels while dragging, kept between 0 and the slider width.
    val dragOffset = remember { mutableStateOf(0f) }

    var newProgress = containerWidth.toFloat() * sliderWidthPx.value / maxTime

    // Keep remaining time updated
    val remainingTime = remember { mutableStateOf(0L) }

    // SideEffect runs after each committed composition, so the release coroutine reads the latest
    // maxTime through this remembered state.
    SideEffect { remainingTime.value = maxTime }

    // While locked, the fill follows the last drag position instead of containerWidth.
    if (isLocked) {
        newProgress = dragOffset.value
    }

    val defaultModifier = Modifier
        .fillMaxWidth()
        .height(progress.dp)
        .background(Color.Transparent)

    // Editable private bars get a 65 dp box with 32 dp padding, editable public ones take their
    // height from their content, and all others use defaultModifier.
    val containerModifier = if (isEditable) {
        if (isPrivate) {
            Modifier
                .fillMaxWidth()
                .height(65.dp)
                .padding(32.dp)
                .background(Color.Transparent)
        } else {
            Modifier.fillMaxWidth()
        }
    } else {
        defaultModifier
    }

    BoxWithConstraints(modifier = containerModifier) {
        // Keep track of slider width
        sliderWidthPx.value = constraints.maxWidth

        // Keep left knob position updated
        if (showCircleHandle.value) {
            newProgress = dragOffset.value
        } else {
            val circleDiameter = with(density) { trackHeight.value.dp.toPx() }
            // Example with a 1000 px slider and a 24 px diameter (12 dp at density 2): a fill of
            // 500 gives 488, a fill of 5 gives 0 and a fill of 995 gives 976. progressWidthPx is
            // read here before CurrentProgressBar writes it below, so it holds the width reported
            // in an earlier pass.
            val leftPosition =
                if (progressWidthPx.value <= circleDiameter / 2) 0f
                else if (progressWidthPx.value >= sliderWidthPx.value - circleDiameter / 2) sliderWidthPx.value - circleDiameter
                else progressWidthPx.value - circleDiameter / 2

            leftOffset.value = leftPosition
        }

        CurrentProgressBar(newProgress, widthPx) { newWidth ->
            progressWidthPx.value = newWidth
        }

        // Knob handling and display
        KnobHandle(
            showCircleHandle.value || isVisible,
            leftOffset.value.toInt(),
            trackHeight.value.dp,
            widthPx
        )

        // Drag gesture handling
        DragDetector(isClickToSeekEnabled, { offset ->
            showCircleHandle.value = true
            // The knob starts at the touch x and dragOffset at x plus the radius. The radius is
            // taken from the collapsed height because the expand animation starts after it.
            coroutineScope.launch {
                leftOffset.value = offset.x
                dragOffset.value = with(density) { trackHeight.value.dp.toPx() } / 2 + offset.x
                trackHeight.animateTo(expandedTrackHeight, animationSpec = tween(250))
            }
            onDragStart()
        }, {
            showCircleHandle.value = false
            // onDragEnd is called only after the 250 ms collapse finishes.
            coroutineScope.launch {
                trackHeight.animateTo(collapsedTrackHeight, animationSpec = tween(250))
                // The position is cut to a Long before multiplying, so 500.7 px with a maxTime of
                // 60000 over 1000 px gives 500 * 60000 / 1000 = 30000.
                onDragEnd(backupLeftOffset.value.toLong() * remainingTime.value / sliderWidthPx.value)
            }
        }, { dragAmount ->
            val circleDiameter = with(density) { trackHeight.value.dp.toPx() }
            // Movement is scaled by 1.1, so the knob travels 10% farther than the finger, while
            // onDrag still gets the unscaled amount.
            val delta = 1.1f * dragAmount

            dragOffset.value =
                if (dragOffset.value + delta <= 0f) 0f
                else if (dragOffset.value + delta >= sliderWidthPx.value) sliderWidthPx.value.toFloat()
                else dragOffset.value + delta

            // The knob stays fully inside the slider
            leftOffset.value =
                if (leftOffset.value + delta <= 0f) 0f
                else if (leftOffset.value + delta >= sliderWidthPx.value - circleDiameter) sliderWidthPx.value - circleDiameter
                else if (dragOffset.value <= circleDiameter / 2) 0f
                else if (dragOffset.value >= sliderWidthPx.value - circleDiameter / 2) sliderWidthPx.value - circleDiameter
                else leftOffset.value + delta

            // The release handler reads this copy to compute the seek time.
            backupLeftOffset.value = dragOffset.value

            onDrag(dragAmount)
        }
        )
    }
}

@Composable
fun KnobHandle(
    isDragging: Boolean,
    leftOffset: Int,
    trackHeight: Dp,
    color: Color = LocalSYColors.current.primary
) {
    // Drawn only while dragging or when isVisible is set. zIndex 8 keeps it above the fill, and
    // its size follows the animated track height.
    if (isDragging) {
        Box(
            modifier = Modifier.zIndex(8f).then(
                Modifier
                    .offset { IntOffset(leftOffset, 0) }
                    .size(trackHeight)
                    .clip(CircleShape)
                    .background(color)
            )
        )
    }
}

@Composable
fun BoxScope.DragDetector(
    isEditable: Boolean,
    onDragStart: (Offset) -> Unit,
    onDragEnd: () -> Unit,
    onHorizontalDrag: (Float) -> Unit
) {
    // With editing off there is no touch target. The centred 32 dp strip uses pointerInput keyed
    // on Unit, so the detector keeps running across recompositions, and a cancel is reported the
    // same way as an end.
    if (isEditable) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .height(32.dp)
                .pointerInput(Unit) {
                    detectHorizontalDragGestures(
                        onDragStart = onDragStart,
                        onDragEnd = onDragEnd,
                        onDragCancel = onDragEnd,
                        onHorizontalDrag = { _, dragAmount ->
                            onHorizontalDrag(dragAmount)
                        }
                    )
                }
        )
    }
}

@Composable
fun CurrentProgressBar(
    progress: Float,
    containerWidth: Color = LocalSYColors.current.primary,
    onProgressChange: (Int) -> Unit
) {
    // The pixel progress is turned into a dp width. Each time the content runs, it reports
    // constraints.maxWidth, the measured fill width in pixels, back to the parent.
    BoxWithConstraints(
        modifier = Modifier
            .width(with(LocalDensity.current) { progress.toDp() })
            .fillMaxHeight()
            .background(containerWidth)
    ) {
        onProgressChange(constraints.maxWidth)
    }
}
