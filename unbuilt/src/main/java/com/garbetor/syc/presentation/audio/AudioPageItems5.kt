package com.garbetor.syc.presentation.audio

import i1.e_2

import app.model.AudioAlbumItem

import u0.k_2

// Renders the album at the given index of [items], skipping when nothing it reads has changed
class AudioPageItems5(
    private val items: List<*>,
    private val viewModel: AudioPageViewModel
) : (k_2, Int, e_2, Int) -> Any? {
    override fun invoke(scope: k_2, index: Int, `$composer`: e_2, `$changed`: Int): Any? {
        var `$dirty` = `$changed`
        // Bits 0xe are filled with 4 or 2 only when the caller left them zero.
        if (`$changed` and 0xe == 0) {
            `$dirty` = `$dirty` or if (`$composer`.O(scope)) 4 else 2
        }
        if (`$changed` and 0x70 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.j(index)) 32 else 16
        }
        if (`$dirty` and 0x2db != 0x92 || !`$composer`.t()) {
            // Throws ClassCastException if the list holds anything but AudioAlbumItem.
            val item = items[index] as AudioAlbumItem
            var itemDirty = `$dirty` and 0xe
            if (itemDirty and 0x70 == 0) {
                itemDirty = itemDirty or if (`$composer`.O(item)) 32 else 16
            }
            if (itemDirty and 0x2d1 != 0x90 || !`$composer`.t()) {
                // Shifting right by 3 moves the item's 0x70 bits into the 0xe slot, so 32 becomes
                // 4.
                AlbumGridItem(
                    album = item,
                    isSelected = viewModel.getUiState().getSelected(),
                    onClick = AudioPageViewItemLambda(viewModel),
                    composer = `$composer`,
                    changed = itemDirty shr 3 and 0xe
                )
            } else {
                `$composer`.A()
            }
        } else {
            `$composer`.A()
        }
        return Unit
    }
}
