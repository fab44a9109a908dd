/*
 * Decides whether a video can be treated as purchased, checking the video's own flags first, then
 * the user's subscription, then the library's record of the product.
 */
package com.garbetor.syc.domain.usecase.video

import api.result.ApiResult

import app.model.UserProfile
import app.model.VideoItem

import com.garbetor.syc.domain.model.OrderStatus

suspend fun checkPurchasedVideo(
    video: VideoItem,
    videoCheckPurchasedUseCase: VideoCheckPurchasedUseCase,
    forceRefresh: Boolean,
): Boolean {
        if(video.isFree) {
            return true
        }
        if(video.orderStatus == OrderStatus.PURCHASED) {
            return true
        }
        // This is only reached for paid videos not already marked purchased, and forceRefresh is
        // passed on to both remote lookups.
        val userProfileResponse = videoCheckPurchasedUseCase.profileGetCurrentUserUseCase(forceRefresh)
        val hasSubscription = when (userProfileResponse) {
            is ApiResult.Success -> {
                val userProfile: UserProfile = userProfileResponse.data
                userProfile.subscription != null
            }

            // Without a profile the video counts as not purchased
            else -> return false
        }
        return if (hasSubscription) {
            true
        } else {
            // The video id is used as the product id, so a user without a subscription needs a
            // matching library purchase.
            val purchased = videoCheckPurchasedUseCase.libraryRepository.isProductPurchased(
                productId = video.id,
                forceRefresh = forceRefresh,
            )
            purchased
        }
}
