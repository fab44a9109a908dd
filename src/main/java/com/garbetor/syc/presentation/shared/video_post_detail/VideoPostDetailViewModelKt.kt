/*
 * Provides the detail view model through composition; reading it unprovided throws.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.runtime.staticCompositionLocalOf

val LocalVideoPostDetailViewModel = staticCompositionLocalOf<VideoPostDetailViewModel> {
    error("Not provided")
}
