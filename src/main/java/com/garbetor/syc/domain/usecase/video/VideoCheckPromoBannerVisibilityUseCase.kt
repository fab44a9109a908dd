package com.garbetor.syc.domain.usecase.video

import api.result.ApiResult

import app.model.UserProfile

import app.storage.ReadStore

import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase

class VideoCheckPromoBannerVisibilityUseCase(
    private val settings: ReadStore,
    private val profileGetCurrentUserUseCase: ProfileGetCurrentUserUseCase,
) {
    suspend operator fun invoke(forceRefresh: Boolean): Boolean {
        // Defaults to one week when no expiry is stored
        val expiry = settings.store.getStringOrNull("videoPromoBannerClosingExpire")?.toLong() ?: 604800000L
        // With no recorded closing time the start is 0, so the closing window does not hold the
        // banner back.
        val timestamp = settings.store.getStringOrNull("is_promo_banner_closed")?.toLong() ?: 0L
        // Check if the promoBannerClosing expire timeout has been exhausted
        // So determine the exact elapsed time in milliseconds by determining the difference
        // between the current time in milliseconds (System.currentTimeMillis()) and the exact
        // time in milliseconds recorded when the user closed the banner (timestamp)
        if(System.currentTimeMillis() - timestamp < expiry) {
            return false
        }
        // The profile is fetched only after the closing window has passed.
        val userProfileResponse = profileGetCurrentUserUseCase.invoke(forceRefresh)
        return if(userProfileResponse is ApiResult.Success) {
            val userProfile: UserProfile = userProfileResponse.data
            userProfile.subscription == null
        } else {
            // If the profile cannot be loaded, the banner is shown.
            true
        }
    }
}
