/*
 * Holds one collapsing-layout item: its key, its type and its composable content.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable

data class CollapsingLayout3ItemInfo(
    val key: String,
    val type: CollapsingLayout3ItemType,
    val content: @Composable () -> Unit,
)
