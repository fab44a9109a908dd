package com.garbetor.syc.presentation.discover2

import app.discover.state.DiscoverPageState
import app.model.VideoItem

// The names the discover view reads on the page state (a Java class).

/** Whether the categories failed to load. */
internal val DiscoverPageState.isError: Boolean get() = error

/** The ids of the categories whose preview videos failed to load. */
internal val DiscoverPageState.failedCategoryIds: List<String> get() = categoryErrors

/** The preview videos of each category, by category id. */
internal val DiscoverPageState.videosByCategory: Map<String, List<VideoItem>> get() = videos
