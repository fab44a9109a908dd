/*
 * Adds Modifier extensions for three jobs: limiting how often a click callback runs, widening a
 * child beyond its parent's horizontal bounds, and reporting scroll distance through nested
 * scrolling. clickableSingle builds one of two click actions and hands it to clickable, and
 * noRippleClickable only fixes it to throttling. scrollDistanceTracker installs a remembered
 * connection and lets the controller call into it while it stays in composition.
 */
package com.garbetor.syc.utils

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.format.ScrollTrackerController

fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    useIndication: Boolean = false, // 指示效果控制
    intervalMillis: Long = 300L,     // 点击间隔（300ms）
    singleClick: Boolean = true,     // true=单击模式，false=延迟触发模式
    onClick: () -> Unit
) = composed {
    // When disabled, the empty Modifier from composed is returned, so no click handling or click
    // semantics are attached.
    if (!enabled) return@composed this

    val interactionSource = remember { MutableInteractionSource() }
    val indication = if (useIndication) LocalIndication.current else null // 动态指示

    val clickAction = if (singleClick) {
        // 单击防抖逻辑
        val lastClickTime = remember { mutableStateOf(0L) }
        // The time is stored on every tap, accepted or not, so each tap restarts the window. With
        // 300 ms, taps at 0, 200 and 400 ms run onClick only at 0.
        remember(lastClickTime, intervalMillis, onClick) {
            {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.value >= intervalMillis) {
                    onClick()
                }
                lastClickTime.value = currentTime
            }
        }
    } else {
        // 延迟触发逻辑：间隔内再次点击会取消上一次，只执行最后一次点击
        val clickJob = remember { mutableStateOf<Job?>(null) }
        val scope = rememberCoroutineScope()
        // Each tap cancels the pending job and starts a new one, so onClick runs only after
        // intervalMillis with no further tap. Leaving composition cancels the scope and drops a
        // pending click.
        val delayedClick: () -> Unit = {
            clickJob.value?.cancel()
            clickJob.value = scope.launch {
                delay(intervalMillis)
                onClick()
            }
        }
        delayedClick
    }

    clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClickLabel = onClickLabel,
        role = role,
        onClick = clickAction
    )
}

fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    useIndication: Boolean = false,
    onClick: () -> Unit
) = clickableSingle(
    enabled = enabled,
    onClickLabel = onClickLabel,
    role = role,
    useIndication = useIndication,
    singleClick = true,
    onClick = onClick
)

fun Modifier.noHPaddingModifier(padding: Float) = this.layout { measurable, constraints ->
    val overrideConstraints = constraints.copy(
        maxWidth = constraints.maxWidth + (density * padding).toInt() * 2, // 总宽度 = 内容宽度 + 2*水平padding
    )
    val placeable = measurable.measure(overrideConstraints)
    // The reported width is the widened maximum, not the child's measured width.
    layout(overrideConstraints.maxWidth, placeable.height) {
        placeable.placeRelative(0, 0)
    }
}

fun Modifier.scrollDistanceTracker(
    onScrolled: (Offset, Offset) -> Unit,
    controller: ScrollTrackerController?
): Modifier = composed {
    // The connection is remembered without keys, so it keeps the onScrolled given at first
    // composition.
    val connection = remember { ScrollDistanceState(onScrolled) }

    // Keyed on Unit, the slots are bound once. On dispose they become no-ops, so the controller no
    // longer reaches this connection.
    DisposableEffect(Unit) {
        controller?.resetFunc = connection::reset
        controller?.setScrollDistanceFunc = connection::setScrolledDistance

        onDispose {
            controller?.resetFunc = {}
            controller?.setScrollDistanceFunc = { _, _ -> }
        }
    }

    nestedScroll(connection)
}
