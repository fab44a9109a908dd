/*
 * Renders one lazy-grid album cell: the index picks an AudioAlbumItem from items, and the
 * composer's change checks decide between calling AlbumGridItem and skipping the group.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.runtime.Composer

import app.model.AudioAlbumItem

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

// Renders the album at the given index of [items], skipping when nothing it reads has changed
class AudioPageItems5(
    private val items: List<*>,
    private val viewModel: AudioPageViewModel
) : (LazyGridItemScope, Int, Composer, Int) -> Any? {
    override fun invoke(scope: LazyGridItemScope, index: Int, `$composer`: Composer, `$changed`: Int): Any? {
        var `$dirty` = `$changed`
        // When the caller passed no change bits for scope, this asks the composer and records 4 if
        // scope changed, 2 if not.
        if (`$changed` and 0xe == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(scope)) 4 else 2
        }
        if (`$changed` and 0x70 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 32 else 16
        }
        if (`$dirty` and 0x2db != 0x92 || !`$composer`.skipping) {
            // Throws if index is out of range or the entry is not an AudioAlbumItem.
            val item = items[index] as AudioAlbumItem
            var itemDirty = `$dirty` and 0xe
            if (itemDirty and 0x70 == 0) {
                itemDirty = itemDirty or if (`$composer`.changed(item)) 32 else 16
            }
            if (itemDirty and 0x2d1 != 0x90 || !`$composer`.skipping) {
                // The item bits are shifted right by 3 and masked to form AlbumGridItem's changed
                // argument, e.g. 32 (item changed) gives 4 and 16 gives 2.
                AlbumGridItem(
                    album = item,
                    isSelected = viewModel.getUiState().getSelected(),
                    onClick = AudioPageViewItemLambda(viewModel),
                    composer = `$composer`,
                    changed = itemDirty shr 3 and 0xe
                )
            } else {
                `$composer`.skipToGroupEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
        return Unit
    }
}
