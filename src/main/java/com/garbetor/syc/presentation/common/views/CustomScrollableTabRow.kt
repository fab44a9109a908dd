/*
 * Lays out the tabs in a SubcomposeLayout inside a horizontally scrolling Surface. The tabs are
 * measured first, then the divider and indicator are subcomposed during placement, so they get the
 * final row width and the tab positions just computed. scrolledTo holds the last index scrolled
 * to, so the centring scroll runs once per selection change instead of on every layout pass. The
 * scroll itself goes through ScrollableTabDataOnLaidOut with a tabData built over the same
 * scrollState.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.views.TabRowDefaults.tabIndicatorOffset
import kotlinx.coroutines.launch

/**
 * A horizontally scrolling row of tabs as wide as their content, [padding] from both ends, with
 * the [indicator] drawn over them and the [divider] along the bottom. A newly selected tab is
 * scrolled towards the middle of the row.
 */
@Composable
fun CustomScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = LocalContentColor.current,
    padding: Dp = 0.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        if (selectedTabIndex in tabPositions.indices) {
            // An out-of-range selectedTabIndex, such as -1 or the tab count, draws no indicator
            // instead of failing on the list lookup.
            TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
        }
    },
    divider: @Composable () -> Unit = { TabRowDefaults.Divider() },
    tabs: @Composable () -> Unit,
) {
    Surface(modifier = modifier, color = containerColor, contentColor = contentColor) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // tabData is rebuilt only when scrollState changes.
        val tabData = remember(scrollState) { ScrollableTabData(scrollState) }
        // Starts as null, so the first pass with a valid index always scrolls.
        val scrolledTo = remember { mutableStateOf<Int?>(null) }
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val edge = padding.roundToPx()
            // minWidth 0 lets each tab keep its own width instead of being stretched to the row's
            // minimum.
            val tabConstraints = constraints.copy(minWidth = 0)
            val tabPlaceables = subcompose(TabSlots.Tabs, tabs).map { it.measure(tabConstraints) }
            // Example: padding 16.dp at density 2 gives edge 32 px; tabs 100, 150 and 120 px wide
            // make the row 64 + 370 = 434 px. With no tabs the row is 2 * edge wide and 0 high.
            val layoutWidth = edge * 2 + tabPlaceables.sumOf { it.width }
            val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0
            layout(layoutWidth, layoutHeight) {
                val tabPositions = mutableListOf<TabPosition>()
                var left = edge
                tabPlaceables.forEach {
                    it.placeRelative(left, 0)
                    // Left and width are converted from pixels to dp values.
                    tabPositions.add(TabPosition(left.toDp().value, it.width.toDp().value, null))
                    left += it.width
                }
                // The divider is forced to exactly layoutWidth and its bottom is aligned with the
                // row's bottom.
                subcompose(TabSlots.Divider, divider).forEach {
                    val placeable = it.measure(constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth))
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }
                // The indicator is measured to fill the whole row, so it can place itself from
                // tabPositions.
                subcompose(TabSlots.Indicator) { indicator(tabPositions) }.forEach {
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }
                if (scrolledTo.value != selectedTabIndex && selectedTabIndex in tabPlaceables.indices) {
                    scrolledTo.value = selectedTabIndex
                    // Centre the selected tab in the visible part of the row, within the scroll range.
                    val visibleWidth = layoutWidth - scrollState.maxValue
                    val tabLeft = edge + tabPlaceables.take(selectedTabIndex).sumOf { it.width }
                    val tabWidth = tabPlaceables[selectedTabIndex].width
                    // Continuing the example with a 300 px viewport and tab 2 selected: tabLeft =
                    // 32 + 250 = 282, target = 282 - (150 - 60) = 192, which is then coerced into
                    // 0..134.
                    val target = (tabLeft - (visibleWidth / 2 - tabWidth / 2))
                        .coerceIn(0, (layoutWidth - visibleWidth).coerceAtLeast(0))
                    // Scrolling suspends and cannot run inside placement, so it is launched in the
                    // remembered scope.
                    coroutineScope.launch { ScrollableTabDataOnLaidOut(tabData, target) }
                }
            }
        }
    }
}
