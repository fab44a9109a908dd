/*
 * Fills the sort bottom sheet with one selectable row per sort option. Each option value serves
 * both as the string resource for the row's label and as the sort mode compared with the detail
 * state to mark the current choice. Clicking a row closes the sheet and applies that sort.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.presentation.shared.ModalViewController
import androidx.compose.foundation.layout.ColumnScope
import playlist.PlayListDetailState

internal class SortBottomSheetItemsContent(
    private val modalController: ModalViewController,
    private val detailController: PlayListDetailController,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {
        PlayListDetailState.sortOptions.forEach { index ->
            val onClick = remember(modalController, detailController, index) {
                SortBottomSheetSortAction(
                    modalController,
                    detailController,
                    index
                )
            }
            SortItem(
                onClick = onClick,
                selected = detailController.getPlaylistDetailState().sortMode == index,
                name = stringResource(id = index)
            )
        }
    }

}
