/*
 * Keeps every argument of ConfirmDeleteDialog so that calling invoke() composes the same dialog
 * again. The arguments are passed by position, so their order must match that function's parameter
 * list.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable

internal class ConfirmDeleteDialogRestart(
    private val title: String,
    private val message: String,
    private val confirmTextRes: Int,
    private val cancelTextRes: Int,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ConfirmDeleteDialog(
            title,
            message,
            confirmTextRes,
            cancelTextRes,
            onCancel,
            onConfirm,
        )
    }
}
