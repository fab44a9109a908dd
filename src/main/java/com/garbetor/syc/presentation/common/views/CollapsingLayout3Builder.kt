/*
 * Receives a collapsing layout's items, each under a key with its composable content.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable

interface CollapsingLayout3Builder {
    fun addCollapsableItem(key: String, content: @Composable () -> Unit)

    fun addStickyItem(key: String, content: @Composable () -> Unit)
}
