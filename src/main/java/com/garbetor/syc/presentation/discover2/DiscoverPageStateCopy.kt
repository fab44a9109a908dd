package com.garbetor.syc.presentation.discover2

import app.category.Category
import app.discover.state.DiscoverPageState
import app.model.VideoItem

/** The copy the discover page calls on its state (a Java class): fields not named keep their value. */
internal fun DiscoverPageState.copy(
    isLoading: Boolean = this.isLoading,
    error: Boolean = this.error,
    categories: List<Category> = this.categories,
    videos: Map<String, List<VideoItem>> = this.videos,
    categoryErrors: List<String> = this.categoryErrors,
): DiscoverPageState = DiscoverPageState(isLoading, error, categories, videos, categoryErrors)
