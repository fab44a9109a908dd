package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The state of CollapsingLayout, in pixels: how far its header items are collapsed (heightOffset,
 * from 0 when expanded to -maxOffset when collapsed), their total height (stickyHeight), the
 * height left to the main content (mainHeight) and the items laid out in the last pass.
 */
class CollapsableLayoutState {
    /** The collapse offset: 0 when expanded, -maxOffset when fully collapsed. */
    val heightOffset: MutableState<Int> = mutableStateOf(0)

    /** Same state as heightOffset. */
    val offset: MutableState<Int> get() = heightOffset

    /** How far the header can collapse. */
    val maxOffset: MutableState<Int> = mutableStateOf(0)

    /** Total height of the header (non-main) items. */
    val stickyHeight: MutableState<Int> = mutableStateOf(0)

    /** Height of the main content below the header. */
    val mainHeight: MutableState<Int> = mutableStateOf(0)

    /** The header items placed in the last layout pass, top to bottom. */
    val layoutItems: MutableList<LayoutItemInfo> = mutableListOf()
}
