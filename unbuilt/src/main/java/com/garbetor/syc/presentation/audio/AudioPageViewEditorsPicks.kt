/*
 * Draws the editors' picks section as a lazy grid item. A full-width box, padded horizontally and
 * animating size changes over 500 ms, holds EditorsPicksView. That view gets the page's
 * editors-picks controller along with the current loading flag and data.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garbetor.syc.presentation.audio.editors_picks.EditorsPicksView
import com.garbetor.syc.utils.horizontalPadding

internal class AudioPageViewEditorsPicks(

    private val viewModel: AudioPageViewModel): Function3<LazyGridItemScope, Composer?, Int, Unit> {

    override fun invoke(p1: LazyGridItemScope, p2: Composer?, p3: Int) {

        Box(modifier = Modifier.fillMaxWidth().horizontalPadding(16).animateContentSize(tween(500))) {
            // The loading state is read twice, once for its loading flag and once for its data.
            EditorsPicksView(viewModel.editorsPicksController, viewModel.getLoadingState().isLoading(), viewModel.getLoadingState().data, p2, 0, 0)
        }
    }

}
