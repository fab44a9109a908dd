/*
 * Builds a collapsing header above a main content area. Header items are stacked and moved up by a
 * shared offset, sticky items stay pinned at the top, and the main content follows right below the
 * last header. The offset lives in CollapsableLayoutState and is kept between minus the total
 * header height and zero. Three paths write it: direct drags on the layout, nested scroll from
 * scrollable children through applyDragDelta, and a decay fling after a drag is released.
 * Measurement sets maxOffset, stickyHeight and mainHeight on the state, and each placement pass
 * rebuilds state.layoutItems with each item's key, type, height and position in the fully expanded
 * layout.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.launch
import app.format.AppLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * With alwaysConsume, nested scroll passes every scroll delta to the header first in both
 * directions. A given scrollState gets the rest of an upward drag fling once the header is fully
 * collapsed. A change of key runs content again to rebuild the item list.
 */
@Composable
fun CollapsingLayout(
    modifier: Modifier = Modifier,
    state: CollapsableLayoutState = remember { CollapsableLayoutState() },
    alwaysConsume: Boolean = false,
    reverseLayout: Boolean = false,
    scrollState: ScrollableState? = null,
    key: Any? = null,
    clip: Boolean = true,
    enabled: Boolean = true,
    content: CollapsingLayout3Builder.() -> Unit,
) {
    // These state holders are read through .value inside the gesture and layout lambdas, so each
    // lambda sees the current values without recomposition.
    val heightOffset = state.heightOffset
    val maxOffset = state.maxOffset
    val stickyHeight = state.stickyHeight
    val mainHeight = state.mainHeight
    val scope = rememberCoroutineScope()
    val decay = rememberSplineBasedDecay<Float>()
    val density = LocalDensity.current
    // Set by nested scrolling, cleared when a drag stops; stops the fling animation from moving the header
    val isScrolling = remember { AtomicBoolean(false) }

    // Moves the header by the drag delta, kept between -maxOffset and 0
    val dragState = rememberDraggableState { delta ->
        val newOffset = (heightOffset.value + delta.toInt()).let { if (it > 0) 0 else it }
        // The delta is truncated to Int before clamping: an offset of -10 with a delta of 25.7
        // gives -10 + 25 = 15, which is clamped to 0.
        heightOffset.value = if (newOffset < -maxOffset.value) -maxOffset.value
        else newOffset
    }

    // content runs again only when state or key changes, and layoutItems is emptied before the new
    // item list is built.
    val collapsingLayout3ScopeImpl = remember(state, key) {
        state.layoutItems.clear()
        CollapsingLayout3ScopeImpl(state, density).apply(content)
    }

    val innerModifier = if (clip) {
        modifier.clipToBounds()
    } else {
        modifier
    }

    val draggableModifier = innerModifier.draggable(
        orientation = Orientation.Vertical,
        state = dragState,
        enabled = enabled,
        onDragStopped = { velocity ->
            isScrolling.set(false)
            scope.launch {
                // lastValue holds the previous frame's value, so each frame forwards only its own
                // movement to scrollState, not the total distance.
                var lastValue = heightOffset.value.toFloat()
                AnimationState(
                    initialValue = heightOffset.value.toFloat(),
                    initialVelocity = velocity,
                ).animateDecay(decay) {
                    // Once a nested scroll event sets isScrolling, the remaining frames still run
                    // but no longer move the header or the content.
                    if (!isScrolling.get()) {
                        val newOffset = value.toInt().let { if (it > 0) 0 else it }
                        heightOffset.value = if (newOffset < -maxOffset.value) -maxOffset.value
                        else newOffset
                        if (scrollState != null) {
                            val delta = value - lastValue
                            // Once the header is fully collapsed, the fling continues on the scrollable content
                            if (velocity < 0f && heightOffset.value == -maxOffset.value) {
                                // delta is negative during an upward fling, so -delta scrolls the
                                // content forward by the distance the header would have moved.
                                launch { scrollState.scrollBy(-delta) }
                            }
                            lastValue = value
                        }
                    }
                }
            }
        },
        reverseDirection = false,
        interactionSource = null,
        startDragImmediately = false,
    )

    val nestedModifier = draggableModifier.nestedScroll(
        connection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    isScrolling.set(true)
                    // && binds tighter than ||. Without alwaysConsume, only upward scroll
                    // (negative y) is taken here, and only while the header can still collapse, so
                    // the header collapses before the child scrolls.
                    return if (alwaysConsume || !(available.y >= 0f) && heightOffset.value != -maxOffset.value) {
                        applyDragDelta(
                            heightOffset = heightOffset,
                            maxOffset = maxOffset,
                            delta = available.y
                        )
                    } else Offset.Zero
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    isScrolling.set(true)
                    // Downward scroll that the child did not use opens the header, unless it is
                    // already fully open, so the child scrolls back to its start before the header
                    // expands.
                    return if (alwaysConsume || !(available.y <= 0f) && heightOffset.value != 0)
                        applyDragDelta(
                            heightOffset = heightOffset,
                            maxOffset = maxOffset,
                            delta = available.y
                        )
                    else Offset.Zero
                }

                /**
                 * Flings pass through unchanged. Setting isScrolling here stops a running drag
                 * fling from also moving the header.
                 */
                override suspend fun onPreFling(available: Velocity): Velocity {
                    isScrolling.set(true)
                    return super.onPreFling(available)
                }

                override suspend fun onPostFling(
                    consumed: Velocity,
                    available: Velocity
                ): Velocity {
                    isScrolling.set(true)
                    return super.onPostFling(consumed, available)
                }
            }
        },
    )

    SubcomposeLayout(
        modifier = nestedModifier
    ) { constraints ->
        state.layoutItems.clear()
        val startTime = System.currentTimeMillis()
        // Header children may be smaller than the parent's minimum size. The main content is
        // measured later with the original constraints.
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Non-main items are subcomposed and measured in the order they were declared. An item
        // whose content emits several children gives one PlaceableInfo per child, in that same
        // order.
        val placeablesWithType = collapsingLayout3ScopeImpl.items
            .filter { itemInfo -> itemInfo.type != CollapsingLayout3ItemType.MainContent }
            .map { itemInfo ->
                val placeables = subcompose(itemInfo.key, itemInfo.content)
                    .map { it.measure(childConstraints) }
                placeables.map { placeable -> PlaceableInfo(itemInfo, placeable) }
            }
            .flatten()
        var itemWidth = 0
        var layoutHeight = 0
        placeablesWithType.forEach { placeableInfo ->
            itemWidth = max(placeableInfo.placeable.width, itemWidth)
            layoutHeight += placeableInfo.placeable.height
        }
        // The summed header height sets the collapse range. Headers of 100, 50, 200 and 50 px give
        // a maxOffset of 400, so heightOffset ranges from -400 to 0.
        maxOffset.value = layoutHeight

        stickyHeight.value = layoutHeight

        // Only the first MainContent item is used, and any later item of that type is ignored.
        val mainContentItem =
            collapsingLayout3ScopeImpl.items.firstOrNull { itemInfo -> itemInfo.type == CollapsingLayout3ItemType.MainContent }

        // Height of the main content, used as the layout height
        var maxHeight = 0

        val mainContentPlaceables = mainContentItem?.let {
            subcompose(mainContentItem.key, mainContentItem.content)
                .map { it.measure(constraints) }
                .map { placeable -> PlaceableInfo(mainContentItem, placeable) }
        }
        mainContentPlaceables?.forEach { placeableInfo ->
            itemWidth = max(placeableInfo.placeable.width, itemWidth)
            maxHeight = max(placeableInfo.placeable.height, maxHeight)
        }

        // Example: main content 1000, headers 400 and offset -150 give (1000 - 400) + 150 = 750.
        mainHeight.value = (maxHeight - layoutHeight) - heightOffset.value


        // This time covers subcomposition and measurement of all children.
        val measureTime = System.currentTimeMillis() - startTime
        AppLogger.logDebug("CollapsableLayout3", "Measure time: ${measureTime}ms")
        val layoutStartTime = System.currentTimeMillis()
        val measureResult = layout(
            width = itemWidth,
            height = maxHeight,
        ) {
            // Placement starts at heightOffset. At -180, a first header of 100 px sits at -180 and
            // the next one at -80.
            var runningOffset = heightOffset.value
            val stickyItems = mutableListOf<PlaceableInfo>()
            placeablesWithType.forEach { placeableInfo ->
                val xOffset = if (reverseLayout) (itemWidth - placeableInfo.placeable.width) / 2 else 0

                when (placeableInfo.itemInfo.type) {
                    CollapsingLayout3ItemType.StickyItem -> {
                        // Sticky items are placed after all normal headers, and their stacked
                        // position is kept in offset.
                        stickyItems.add(
                            PlaceableInfo(
                                placeableInfo.itemInfo,
                                placeableInfo.placeable,
                                runningOffset
                            )
                        )
                    }

                    else -> placeableInfo.placeable.placeRelative(xOffset, runningOffset, 0f)
                }
                // The recorded offset removes heightOffset, so it is the item's position when the
                // header is fully expanded.
                state.layoutItems.add(
                    LayoutItemInfo(
                        placeable = placeableInfo.placeable.hashCode().toString(),
                        key = placeableInfo.itemInfo.key,
                        type = placeableInfo.itemInfo.type,
                        height = placeableInfo.placeable.height,
                        offset = runningOffset - heightOffset.value
                    )
                )

                runningOffset += placeableInfo.placeable.height
            }


            // cStick is the last sticky item at or above the top edge, or null if none has reached
            // it. In that case indexOf gives -1, so the next sticky item is the first one.
            val cStick = stickyItems.lastOrNull { it.offset <= 0 }

            val getNextStickyPlaceableInfo = stickyItems.getOrNull(stickyItems.indexOf(cStick) + 1)
            stickyItems.forEach { placeableInfo ->

                val xOffset = if (reverseLayout) (itemWidth - placeableInfo.placeable.width) / 2 else 0
                // Only the pinned sticky item is drawn above the rest.
                val zIndex = if (placeableInfo !== cStick) 0f else 1f
                if (placeableInfo === cStick) {
                    // the next sticky item pushes the current one up
                    if (getNextStickyPlaceableInfo != null && getNextStickyPlaceableInfo.offset < placeableInfo.placeable.height) {
                        // Example: at offset -330, a 50 px sticky sits at -230 and the next one at
                        // 20, so the pinned one is drawn at 20 - 50 = -30 and slides out as the
                        // next one arrives.
                        placeableInfo.placeable.placeRelative(
                            xOffset,
                            getNextStickyPlaceableInfo.offset - placeableInfo.placeable.height,
                            zIndex
                        )
                    } else {
                        // Here offset is at most 0, so the item is held at y 0. For example, at
                        // offset -180 a sticky at -80 is drawn at 0.
                        placeableInfo.placeable.placeRelative(
                            xOffset,
                            if (placeableInfo.offset < 0) 0 else placeableInfo.offset,
                            zIndex
                        )
                    }
                } else {
                    // Sticky items that are not pinned stay at their stacked position.
                    placeableInfo.placeable.placeRelative(xOffset, placeableInfo.offset, zIndex)
                }
            }

            mainContentPlaceables?.forEach { placeableInfo ->
                val xOffset = if (reverseLayout) (itemWidth - placeableInfo.placeable.width) / 2 else 0
                // The main content starts where the last header ends, so it moves up by the same
                // amount as the collapsing headers.
                placeableInfo.placeable.placeRelative(
                    x = xOffset,
                    y = runningOffset,
                    zIndex = 0f,
                )
                state.layoutItems.add(
                    LayoutItemInfo(
                        placeable = placeableInfo.placeable.hashCode().toString(),
                        key = placeableInfo.itemInfo.key,
                        type = placeableInfo.itemInfo.type,
                        height = placeableInfo.placeable.height,
                        offset = runningOffset - heightOffset.value
                    )
                )

            }
        }

        val layoutTime = System.currentTimeMillis() - layoutStartTime
        AppLogger.logDebug("CollapsableLayout3", "Layout time: ${layoutTime}ms")
        return@SubcomposeLayout measureResult
    }
}

/**
 * Moves heightOffset by delta, clamped to between -maxOffset and 0, and returns the used part as a
 * vertical Offset so the nested scroll parent passes only the rest to the child. Example: offset
 * -100, maxOffset 400 and delta -350 give a new offset of -400, with -300 consumed.
 */
fun applyDragDelta(
    heightOffset: MutableState<Int>,
    maxOffset: MutableState<Int>,
    delta: Float,
): Offset {
    val previousOffset = heightOffset.value.toFloat()
    val newOffset = (previousOffset + delta).coerceIn(
        minimumValue = -maxOffset.value.toFloat(),
        maximumValue = 0f
    )
    heightOffset.value = newOffset.toInt()
    val consumed = newOffset - previousOffset

    return Offset(0f, consumed)
}
