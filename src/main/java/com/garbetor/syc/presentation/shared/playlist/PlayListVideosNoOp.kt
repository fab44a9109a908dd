/*
 * Callback that does nothing, for places that require a () -> Unit action.
 */
package com.garbetor.syc.presentation.shared.playlist

internal object PlayListVideosNoOp : () -> Unit {
    override fun invoke() {
    }
}
