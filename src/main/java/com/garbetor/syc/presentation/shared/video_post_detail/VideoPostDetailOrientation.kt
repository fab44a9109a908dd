/*
 * Builds a callback that sets the activity's requested orientation to the given value, and does
 * nothing when no activity is found.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context
import com.garbetor.syc.utils.findActivity

internal fun orientationHandler(context: Context): (Int) -> Unit = { orientation ->
    context.findActivity()?.let { activity ->
        activity.requestedOrientation = orientation
    }
}
