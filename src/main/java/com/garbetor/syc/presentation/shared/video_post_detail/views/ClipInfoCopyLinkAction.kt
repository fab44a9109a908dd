/*
 * Builds the callback for after a clip's link is copied: it launches a coroutine in the given
 * scope that suspends until the modal is discarded, then shows a short toast.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import android.content.Context
import android.widget.Toast
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ClipInfoCopyLinkAction(private val scope: CoroutineScope, private val controller: ModalViewController, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            discardModalView(controller)
            // The toast follows discardModalView in the same coroutine, so it appears only after
            // that suspend call returns.
            Toast.makeText(
                context,
                R.string.msg_post_link_copied,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/** What the clip's share sheet does once the link is copied: close the sheet, then toast. */
internal fun clipShareAction(scope: CoroutineScope, controller: ModalViewController, context: Context): () -> Unit =
    ClipInfoCopyLinkAction(scope, controller, context)
