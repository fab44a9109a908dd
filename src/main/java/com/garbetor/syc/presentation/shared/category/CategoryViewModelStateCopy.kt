package com.garbetor.syc.presentation.shared.category

import app.model.VideoItem
import category.CategoryViewModelState

/** The copy the category view model calls on its state (a Java class): fields not named keep their value. */
internal fun CategoryViewModelState.copy(
    fetchStatus: FetchStatus? = this.fetchStatus,
    categoryId: String? = this.categoryId,
    videos: List<VideoItem>? = this.videos,
    isLoading: Boolean = this.isLoading,
    hasError: Boolean = this.hasError,
    isLoadingMore: Boolean = this.isLoadingMore,
    forwardOrder: Boolean = this.forwardOrder,
    canLoadMore: Boolean = this.canLoadMore,
    startKey: String? = this.startKey,
    pageSize: Int = this.pageSize,
    withDescription: Boolean = this.withDescription,
    cmd: String? = this.cmd,
): CategoryViewModelState = CategoryViewModelState(
    fetchStatus, categoryId, videos, isLoading, hasError, isLoadingMore, forwardOrder, canLoadMore,
    startKey, pageSize, withDescription, cmd,
)
