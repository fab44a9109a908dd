/*
 * Shows the promo layer unless the current profile loads and has a subscription; any non-success
 * result, including Loading, leaves the layer visible.
 */
package com.garbetor.syc.domain.usecase.video

import api.result.ApiResult

import app.model.UserProfile

import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase

class VideoCheckPromoLayerVisibilityUseCase(
    private val profileGetCurrentUserUseCase: ProfileGetCurrentUserUseCase,
) {
    suspend operator fun invoke(forceRefresh: Boolean): Boolean {
        val userProfileResponse = profileGetCurrentUserUseCase.invoke(forceRefresh)
        return if(userProfileResponse is ApiResult.Success) {
            val userProfile: UserProfile = userProfileResponse.data
            // Any non-null subscription hides the layer.
            userProfile.subscription == null
        } else {
            true
        }
    }
}
