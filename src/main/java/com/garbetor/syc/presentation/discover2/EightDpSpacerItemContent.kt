/*
 * Lazy-list item content that draws an empty spacer 8 dp tall.
 */
package com.garbetor.syc.presentation.discover2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object EightDpSpacerItemContent {

    /**
     * As an extension on LazyItemScope, this can only be called inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() = Spacer(modifier = Modifier.height(8.dp))
}
