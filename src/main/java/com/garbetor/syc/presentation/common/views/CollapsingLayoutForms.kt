package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable

/** A placeable of an item at the top of the layout. */
fun PlaceableInfo(itemInfo: CollapsingLayout3ItemInfo, placeable: Placeable): PlaceableInfo =
    PlaceableInfo(itemInfo, placeable, 0)

/** Where the item is placed, as the layout names it. */
val PlaceableInfo.offset: Int get() = top

/** LayoutItemInfo with named arguments: the placeable's id and its top as offset. */
fun LayoutItemInfo(
    type: CollapsingLayout3ItemType,
    key: String,
    placeable: String,
    height: Int,
    offset: Int,
): LayoutItemInfo = LayoutItemInfo(placeable, key, type, height, offset)

/** Adds a header item, which scrolls away as the layout collapses. */
fun CollapsingLayout3Builder.stickyItem(key: String, content: @Composable () -> Unit) =
    addStickyItem(key, content)

/** Adds the main content, placed below the header items. */
fun CollapsingLayout3Builder.collapsableItem(key: String, content: @Composable () -> Unit) =
    addCollapsableItem(key, content)

/** True while the header is collapsed at all, so that the content runs under the layout's top edge. */
fun CollapsableLayoutState.shadowVisibleState(): State<Boolean> = derivedStateOf { heightOffset.value < 0 }

/** CollapsingLayout over a lazy list: the list continues a fling once the header is collapsed. */
@Composable
fun CollapsingLayout(
    modifier: Modifier = Modifier,
    state: CollapsableLayoutState = remember { CollapsableLayoutState() },
    lazyListState: LazyListState,
    content: CollapsingLayout3Builder.() -> Unit,
) = CollapsingLayout(modifier = modifier, state = state, scrollState = lazyListState, content = content)

/** CollapsingLayout over a lazy list that, with [withShadow], draws a shadow at its top while collapsed. */
@Composable
fun CollapsingLayout(
    modifier: Modifier = Modifier,
    collapsableState: CollapsableLayoutState,
    withShadow: Boolean = false,
    listState: LazyListState,
    content: CollapsingLayout3Builder.() -> Unit,
) {
    Box(modifier = modifier) {
        CollapsingLayout(state = collapsableState, scrollState = listState, content = content)
        if (withShadow && collapsableState.shadowVisibleState().value) {
            Shadow()
        }
    }
}
