/*
 * Follows or unfollows a channel depending on the follow flag, then checks the response's embedded
 * result. When that result is not successful, it returns a Failure with its code and message.
 */
package com.garbetor.syc.domain.usecase.channel

import api.result.ApiResult
import app.channel.ChannelFollowResponse
import com.garbetor.syc.data.repositories.ChannelRepository
import kotlinx.coroutines.coroutineScope

class ChannelFollowUseCase(
    private val repository: ChannelRepository
) {

    suspend fun toggleFollow(
        channelId: String,
        follow: Boolean
    ): ApiResult<ChannelFollowResponse> = coroutineScope {

        val response = if (follow) {
            // Action for following a channel
            repository.followChannel(channelId)
        } else {
            // Action for unfollowing a channel
            repository.unfollowChannel(channelId)
        }

        // The else branch covers both Failure and Loading, and returns them as they came.
        when (response) {
            is ApiResult.Success -> {
                val channelResponse = response.data

                if (!channelResponse.result.isSuccess) {
                    ApiResult.Failure(
                        channelResponse.result.code,
                        channelResponse.result.message
                    )
                } else {
                    // The whole response, including its result envelope, is returned, not only its
                    // data.
                    ApiResult.Success(channelResponse)
                }
            }

            else -> response
        }

    }

}
