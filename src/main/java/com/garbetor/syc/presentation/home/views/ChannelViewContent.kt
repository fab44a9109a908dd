/*
 * Supplies a lazy-list item body that draws only 16 dp of vertical space.
 */
package com.garbetor.syc.presentation.home.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The getter yields a new lambda on every read.
 */
@Suppress("FunctionName")
val ChannelViewContent: @Composable() LazyItemScope.() -> Unit
    get() = {
        Spacer(Modifier.height(16.dp))
    }
