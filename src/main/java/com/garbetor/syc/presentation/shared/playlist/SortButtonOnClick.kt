/*
 * Opens a bottom sheet in the modal that offers two orders for the view model's playlists. The
 * recently-added item re-sorts the current list with PlayListDetailComparator and clears
 * sortByName, while the A–Z item delegates to sortPlayListsByName. Each item closes the sheet
 * before acting, and sortByName decides which of the two is marked.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.presentation.shared.ModalViewController
import playlist.PlayListDetailComparator
import androidx.compose.foundation.layout.padding

class SortButtonOnClick(val modal: ModalViewController, val viewModel: PlayListsViewModel) : () -> Unit {
    override fun invoke() {
        modal.show {
            BottomSheet(
                modal::discardNonSuspend,
                Modifier.padding(8.dp).heightIn(max = 600.dp),
                RoundedCornerShape(8.dp)
            ) {
                SortItem(
                    {
                        modal.discardNonSuspend()
                        // The state is replaced by a copy holding a newly sorted list, so the old
                        // list is left unchanged.
                        viewModel.setState(
                            viewModel.state.copy(
                                playLists = viewModel.state.playLists.sortedWith(
                                    PlayListDetailComparator<PlayListDetailController>()
                                ),
                                sortByName = false
                            )
                        )
                    },
                    !viewModel.state.sortByName,
                    stringResource(R.string.sort_recently_added)
                )
                // The context is read in the composable sheet content, since invoke itself is not
                // composable, and captured for the click.
                val context = LocalContext.current
                SortItem(
                    {
                        modal.discardNonSuspend()
                        viewModel.sortPlayListsByName(context)
                    },
                    viewModel.state.sortByName,
                    stringResource(R.string.sort_a_z)
                )
            }
        }
    }
}
