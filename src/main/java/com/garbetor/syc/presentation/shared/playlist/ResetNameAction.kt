/*
 * Calls onConfirm with null in place of a name.
 */
package com.garbetor.syc.presentation.shared.playlist

internal class ResetNameAction(
    private val onConfirm: (String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirm(null)
    }
}
