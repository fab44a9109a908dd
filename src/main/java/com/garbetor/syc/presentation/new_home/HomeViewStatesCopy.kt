/*
 * Gives the home tab's Java state classes Kotlin-style copy functions: each default reads the
 * receiver's current field, so a call naming only isLoading rebuilds the state with every other
 * field unchanged. Each copy passes the fields to the constructor by position, so the argument
 * order must follow the constructor's parameter order.
 */
package com.garbetor.syc.presentation.new_home

import app.category.Category
import app.model.VideoItem
import app.videos.AllVideosViewState
import app.videos.HomeState
import app.videos.RecommendedVideosViewState
import app.videos.SortInfo

/** The copies the home tab calls on its states (Java classes): fields not named keep their value. */
internal fun RecommendedVideosViewState.copy(
    videos: List<VideoItem>? = this.videos,
    isLoading: Boolean = this.isLoading,
    error: Boolean = this.error,
    nextPageToken: String? = this.nextPageToken,
    isLoadingMore: Boolean = this.isLoadingMore,
): RecommendedVideosViewState = RecommendedVideosViewState(videos, isLoading, error, nextPageToken, isLoadingMore)

/**
 * sortOptions and currentSort are carried over too, so a copy that changes only the videos keeps
 * the chosen sort.
 */
internal fun AllVideosViewState.copy(
    videos: List<VideoItem>? = this.videos,
    isLoading: Boolean = this.isLoading,
    error: Boolean = this.error,
    nextPageToken: String? = this.nextPageToken,
    isLoadingMore: Boolean = this.isLoadingMore,
    sortOptions: List<SortInfo>? = this.sortOptions,
    currentSort: SortInfo? = this.currentSort,
): AllVideosViewState =
    AllVideosViewState(videos, isLoading, error, nextPageToken, isLoadingMore, sortOptions, currentSort)

internal fun HomeState.copy(
    isLoading: Boolean = this.isLoading,
    error: Boolean = this.error,
    isSubscriber: Boolean = this.isSubscriber,
    categories: List<Category> = this.categories,
): HomeState = HomeState(isLoading, error, isSubscriber, categories)
