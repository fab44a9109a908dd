package com.garbetor.syc.presentation.library.purchases

import app.model.VideoItem
import app.purchases.PurchasedProductsState

/** The copy the purchased-products view model calls on its state (a Java class): every field not named keeps its value. */
internal fun PurchasedProductsState.copy(
    videosIds: List<String> = this.videosIds,
    videosIdsPageSize: Int = this.videosIdsPageSize,
    videosIdsStartKey: String = this.videosIdsStartKey,
    isLoadingPurchasedVideosIds: Boolean = this.isLoadingPurchasedVideosIds,
    videos: List<VideoItem> = this.videos,
    videosPageSize: Int = this.videosPageSize,
    videosOffset: Int = this.videosOffset,
    isLoadingPurchasedVideos: Boolean = this.isLoadingPurchasedVideos,
    canLoadMore: Boolean = this.canLoadMore,
): PurchasedProductsState = PurchasedProductsState(
    videosIds, videosIdsPageSize, videosIdsStartKey, isLoadingPurchasedVideosIds, videos,
    videosPageSize, videosOffset, isLoadingPurchasedVideos, canLoadMore,
)
