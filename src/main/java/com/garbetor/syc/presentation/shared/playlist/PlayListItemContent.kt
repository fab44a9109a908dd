/*
 * Renders one row of a lazy playlist list by index: it picks the controller at that index and
 * passes it, together with the click handler, view model, context, shared dialog state slot and
 * modal controller, to PhoneItem.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garbetor.syc.presentation.shared.ModalViewController

internal class PlayListItemContent(
    val controllers: List<PlayListDetailController>,
    val onItemClick: (PlayListDetailController) -> Unit,
    val viewModel: PlayListsViewModel,
    val context: Context,
    val state: MutableState<(@Composable () -> Unit)?>,
    val modal: ModalViewController
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, it: Int) {
        // The index must lie within controllers, or this throws.
        val controller = controllers[it]
        PhoneItem(
            controller, onItemClick, viewModel, context, state, modal
        )
    }
}
