/*
 * Returns a getter that reads the configuration orientation at each call, not once.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context

internal fun currentOrientation(context: Context): () -> Int =
    { context.resources.configuration.orientation }
