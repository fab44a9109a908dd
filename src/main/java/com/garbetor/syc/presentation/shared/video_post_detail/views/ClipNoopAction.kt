/*
 * A callback that does nothing, for slots that need a () -> Unit.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

private object ClipNoopAction : () -> Unit {
    override fun invoke() = Unit
}
