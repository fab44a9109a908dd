package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The state of CollapsingLayout, in pixels: its header's collapse offset and heights, and its laid-out items. */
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
