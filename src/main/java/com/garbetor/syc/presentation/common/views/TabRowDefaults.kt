/*
 * Supplies default sizes and drawing pieces for a tab row: a faint divider line, a solid indicator
 * bar and a modifier that slides that bar under the selected tab. Divider and Indicator both take
 * their default color from the surrounding content color. Indicator fills whatever width its
 * modifier allows, so tabIndicatorOffset in that modifier is what narrows the bar to a single tab.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.LocalContentColor

object TabRowDefaults {
    /**
     * Default thickness for Divider below.
     */
    val dividerThickness: Dp = 1.dp
    /**
     * Default height for the Indicator bar.
     */
    val indicatorHeight: Dp = 2.dp
    val tabHeight: Dp = 52.dp

    /**
     * The default color is the content color at 12% alpha, so the line stays faint against any
     * content color.
     */
    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        thickness: Dp = dividerThickness,
        color: Color = LocalContentColor.current.copy(alpha = 0.12f),
    ) {
        androidx.compose.material.Divider(
            modifier = modifier,
            color = color,
            thickness = thickness
        )
    }


    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        height: Dp = indicatorHeight,
        color: Color = LocalContentColor.current,
    ) {
        // The caller's modifier comes first, so a width set there, such as one from
        // tabIndicatorOffset, bounds the fillMaxWidth that follows.
        Box(
            modifier
                .fillMaxWidth()
                .height(height)
                .background(color = color)
        )
    }

    /**
     * A row-wide box, aligned to the start and shifted by the tab's left edge, places the
     * indicator under the tab with that tab's width.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier =
        composed(
            inspectorInfo = NoInspectorInfo
        ) {
            // Width and offset share one 250 ms spec, so both parts of the move finish together
            // when the selected tab changes.
            val currentTabWidth by animateDpAsState(
                Dp(currentTabPosition.width),
                tween(durationMillis = 250, easing = FastOutSlowInEasing)
            )
            // Dp(...) wraps the raw float, so the tab's left edge is read as a value already in
            // dp.
            val indicatorOffset by animateDpAsState(
                Dp(currentTabPosition.left),
                tween(durationMillis = 250, easing = FastOutSlowInEasing)
            )
            // wrapContentSize(BottomStart) lets the narrower bar sit at the bottom-left of the
            // full-width area before the offset moves it. A tab with left 120 and width 90 gives a
            // bar spanning 120 to 210 dp.
            fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = indicatorOffset)
                .width(currentTabWidth)
        }
}
