/*
 * Draws an empty spacer whose height follows a shared float state read as dp, so a value of 56f
 * gives a 56.dp gap. Because the state is read during composition, the spacer's height follows
 * later changes.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PlayListVideosHeightSpacer(
    private val heightState: State<Float>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Spacer(
            Modifier
                .height(heightState.value.dp),
        )
    }
}
