/*
 * Declares the composition local for the channel owner, which falls back to a User() built with no
 * arguments when no provider is present.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.runtime.compositionLocalOf
import app.model.User

val LocalChannelOwner = compositionLocalOf { User() }
