/*
 * Does nothing when invoked, as one shared instance for callbacks needing no action.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal object PhoneLayoutNoOp : () -> Unit {
    override fun invoke() {}
}
