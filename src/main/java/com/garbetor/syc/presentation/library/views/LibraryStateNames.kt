package com.garbetor.syc.presentation.library.views

import app.model.VideoItem
import library.LibraryState

/** The recently watched videos as the library's horizontal row lists them, newest first. */
internal val LibraryState.items: List<VideoItem> get() = videos

/** How long a video of the row takes to slide in or out when the list changes (ms). */
internal val LibraryState.animationDurationMillis: Int get() = LIBRARY_ROW_ANIMATION_MS

private const val LIBRARY_ROW_ANIMATION_MS = 300
