/*
 * Closes the given modal through its controller, then shows a short toast saying the post link was
 * copied; the toast waits until discard returns.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context
import android.widget.Toast
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.ModalViewController

internal suspend fun copyLinkAndNotify(
    controller: ModalViewController,
    context: Context,
) {
    controller.discard()
    Toast.makeText(context, R.string.msg_post_link_copied, Toast.LENGTH_SHORT).show()
}
