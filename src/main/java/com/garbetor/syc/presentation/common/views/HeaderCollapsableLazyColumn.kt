/*
 * Shows a lazy list under a header whose height, kept in one shared Animatable, shrinks or grows
 * as the list scrolls. Two SizingBox calls read that height: one is a blank first list item that
 * reserves space, and the other draws the header above the list. With isCollapsible set, scroll
 * direction flips a collapsed flag and an effect animates the height to minHeight or maxHeight.
 * With isPinned and isCollapsible both false, the height follows each scroll delta. With isPinned
 * set, the height never changes.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.abs

@Composable
fun HeaderCollapsableLazyColumn(
    header: @Composable BoxScope.(height: Dp, fraction: Float) -> Unit,
    modifier: Modifier = Modifier,
    maxHeight: Float = 100f,
    minHeight: Float = 0f,
    state: LazyListState? = null,
    isPinned: Boolean = false,
    isCollapsible: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Uses the caller's list state when one is given, and otherwise remembers its own.
    val lazyListState = state ?: rememberLazyListState()
    // Created once with maxHeight as the start height, because remember has no keys here.
    val holder = remember {
        AnimatableHolder(Animatable(maxHeight))
    }
    val isCollapsed = remember { mutableStateOf(false) }

    if (isCollapsible)
    // Reruns each time onPostScroll flips the flag and animates toward the matching bound.
    LaunchedEffect(isCollapsed.value) {
        if (isPinned) return@LaunchedEffect
        scope.launch {
            val toValue = if (isCollapsed.value) minHeight else maxHeight
            // Skips the animation when the height already sits at the target.
            if (toValue != holder.animatable.value) {
                holder.animatable.animateTo(toValue)
            }
        }
    }

    // Keyed on the settings so the callbacks read current values.
    val nestedScrollConnection = remember(isPinned, isCollapsible, minHeight, maxHeight) {
        object : NestedScrollConnection {
            // Without pinning or collapsing, the header height follows the scroll directly.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (!isPinned && !isCollapsible) {
                    scope.launch {
                        // With the default bounds 0 to 100, a height of 80 plus a 30 delta gives
                        // 110, which is clamped to 100.
                        var newHeight = holder.animatable.value + available.y
                        if (newHeight > maxHeight) {
                            newHeight = maxHeight
                        } else if (newHeight < minHeight) {
                            newHeight = minHeight
                        }
                        holder.animatable.snapTo(newHeight)
                    }
                }
                // Consumes nothing, so the list still receives the full scroll.
                return Offset.Zero
            }

            // Scrolling down collapses the header, scrolling up expands it again.
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Moves under 2 px are ignored; a negative consumed y, from scrolling toward the
                // list end, collapses the header.
                if (isCollapsible && abs(consumed.y) >= 2f) {
                    val running = consumed.y < 0f
                    if (running != isCollapsed.value) {
                        isCollapsed.value = running
                    }
                }
                return Offset.Zero
            }

        }
    }

    Box(modifier = Modifier
        .fillMaxSize().then(modifier),
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            state = lazyListState
        ) {
            // Empty spacer that reserves the header's current height at the top of the list.
            item {
                SizingBox(holder, minHeight, maxHeight)
            }
            content()
        }
        // Placed after the list so it draws over the list's top inside the Box.
        SizingBox(holder, minHeight, maxHeight, header)
    }
}

@Composable
fun SizingBox(
    holder: AnimatableHolder,
    minHeight: Float,
    maxHeight: Float,
    header: (@Composable BoxScope.(height: Dp, fraction: Float) -> Unit)? = null,
) {
    val currentHeight = holder.animatable.value
    // Fraction is 0 when expanded and 1 when collapsed; with bounds 0 to 100, a height of 25 gives
    // 1 - 25/100 = 0.75.
    val fraction = 1 - (currentHeight - minHeight) / (maxHeight - minHeight)
    Box(
        modifier = Modifier
            .height(currentHeight.dp)
            .fillMaxWidth(),
    ) {
        // The header is null for the spacer item, so that box stays empty.
        header?.invoke(this, currentHeight.dp, fraction)
    }
}
