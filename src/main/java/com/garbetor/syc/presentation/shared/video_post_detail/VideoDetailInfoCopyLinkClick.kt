/*
 * Builds a click callback where each click launches a new coroutine in the given scope that closes
 * the modal and shows the copied toast.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun copyLinkClick(
    scope: CoroutineScope,
    controller: ModalViewController,
    context: Context,
): () -> Unit = { scope.launch { copyLinkAndNotify(controller, context) } }
