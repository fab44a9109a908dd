/*
 * Builds an ordered list of keyed layout entries as builder calls arrive, with at most one
 * main-content entry. Sticky calls append once per key, then move the main-content entry back to
 * the end.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density

class CollapsingLayout3ScopeImpl(
    state: CollapsableLayoutState,
    val density: Density,
) : CollapsingLayout3Builder {

    /**
     * Order here is render order; after each add call, any main-content entry sits last.
     */
    val items = mutableListOf<CollapsingLayout3ItemInfo>()

    override fun addCollapsableItem(
        key: String,
        content: @Composable () -> Unit
    ) {

        // A call with the current main-content key changes nothing, so its new content is dropped.
        val idx = items.indexOfFirst { it.type == CollapsingLayout3ItemType.MainContent }
        if (idx == -1) {
            items += CollapsingLayout3ItemInfo(
                key = key,
                type = CollapsingLayout3ItemType.MainContent,
                content = { content() }
            )
        } else if (items[idx].key != key) {
            // A new key replaces the old entry at the end: [A, main1] with key main2 gives [A,
            // main2].
            items.removeAt(idx)
            items += CollapsingLayout3ItemInfo(
                key = key,
                type = CollapsingLayout3ItemType.MainContent,
                content = { content() }
            )
        }

    }

    override fun addStickyItem(
        key: String,
        content: @Composable () -> Unit
    ) {
        // Keys are matched against every entry, main content included; a repeated key is ignored.
        val foundIdx = items.indexOfFirst { it.key == key }
        if (foundIdx == -1) {
            items += CollapsingLayout3ItemInfo(
                key = key,
                type = CollapsingLayout3ItemType.CollapsableItem,
                content = content
            )

            // Keep the main content item at the end of the list.
            val mainContentIdx = items.indexOfFirst { it.type == CollapsingLayout3ItemType.MainContent }
            if (mainContentIdx != -1) {
                val mainContent = items.removeAt(mainContentIdx)
                items += mainContent
            }
        }
    }

}
