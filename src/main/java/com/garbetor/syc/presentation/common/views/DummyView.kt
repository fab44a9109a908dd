/*
 * Runs the given composable block in place, adding no layout of its own.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable

@Composable
fun DummyView(initializationBlock: @Composable () -> Unit) {
    // Runs again each time DummyView recomposes.
    initializationBlock()
}
