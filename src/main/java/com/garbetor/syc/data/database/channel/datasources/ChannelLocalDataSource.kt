/*
 * Keeps channel records in a local ChannelStorage and wraps follow changes and detail reads in
 * ApiResult values. Follow and unfollow read the stored channel, write back a copy with the follow
 * flag and follower count adjusted, and report success. A channel missing from storage yields a
 * Failure. Saving tries an insert and falls back to an update.
 */
package com.garbetor.syc.data.database.channel.datasources

import api.result.ApiResult
import app.channel.ChannelFollowResponse
import app.channel.ChannelGetDetailResponse
import app.format.AppLogger
import app.model.ChannelInfo
import app.model.copy
import channels.ChannelStorage

class ChannelLocalDataSource(private val localStorage: ChannelStorage){

    /**
     * Add or update ChannelInfo
     */
    suspend fun saveChannel(channel: ChannelInfo) {
        // Any exception from the insert leads to an update instead. If the update also throws, the
        // error is dropped and the caller is not told.
        try {
            localStorage.insertChannel(channel)
        } catch (e: Exception) {
            try {
                localStorage.updateChannel(channel = channel)
            } catch (e: Exception) {
            }
        }
    }

    suspend fun followChannel(channelId: String): ApiResult<ChannelFollowResponse> {
        val channel = localStorage.getChannel(channelId) ?: return ApiResult.Failure()
        try {
            // For example, a stored count of 10 becomes 11 with isFollow set to true.
            localStorage.updateChannel(
                channel = channel.copy(isFollow = true, followerCount = channel.followerCount + 1))
        } catch (e: NullPointerException) {
            // Only a NullPointerException is caught here. It is logged and still reported as
            // success, the same result as the normal path.
            AppLogger.logError(
                tag = "ChannelLocalDataSource",
                message = "followChannel: channel not found in localstorage | e" + e.message
            )
            return ApiResult.Success(ChannelFollowResponse())
        }
        return ApiResult.Success(ChannelFollowResponse())
    }

    suspend fun unfollowChannel(channelId: String): ApiResult<ChannelFollowResponse> {
        val channel = localStorage.getChannel(channelId) ?: return ApiResult.Failure()
        try {
            // For example, a stored count of 10 becomes 9 with isFollow set to false.
            localStorage.updateChannel(
                channel = channel.copy(isFollow = false, followerCount = channel.followerCount - 1))
        } catch (e: NullPointerException) {
            AppLogger.logError(
                tag = "ChannelLocalDataSource",
                message = "unfollowChannel: channel not found in localstorage | e" + e.message
            )
            return ApiResult.Success(ChannelFollowResponse())
        }
        return ApiResult.Success(ChannelFollowResponse())
    }

    fun fetchChannelDetails(channelId: String): ApiResult<ChannelGetDetailResponse> {
        // The storage result is passed through unchanged; reading its value here serves only the
        // debug log.
        val liveData = localStorage.fetchChannelDetails(channelId)
        AppLogger.logDebug("ChannelLocalDS", "fetchChannelDetails(): " + liveData.value)
        val response = ChannelGetDetailResponse(liveData = liveData)
        return ApiResult.Success(response)
    }
}
