/*
 * Loads a channel's details from the repository. A successful call whose embedded result failed
 * becomes a Failure carrying that result's code and message.
 */
package com.garbetor.syc.domain.usecase.channel

import androidx.lifecycle.LiveData
import api.result.ApiResult
import com.garbetor.syc.data.repositories.ChannelRepository
import kotlinx.coroutines.coroutineScope

class ChannelFetchDetailsUseCase(
    private val channelRepository: ChannelRepository,
) {

    /**
     * The caller chooses forceRefresh here, while the nullable overload always passes true and
     * replaces null IDs with empty strings.
     */
    suspend fun fetchDetails(
        channelId: String,
        slug: String,
        forceRefresh: Boolean
    ): ApiResult<LiveData<out Any?>> = coroutineScope {

        val result = channelRepository.fetchChannelDetails(
            channelId = channelId,
            slug = slug,
            forceRefresh = forceRefresh
        )

       when(result) {
           is ApiResult.Success -> {
               val series = result.data

               if (!series.result.isSuccess) {
                   // A failure carries no LiveData, but a success returns the response's liveData
                   // together with its data.
                   ApiResult.Failure(
                       series.result.code,
                       series.result.message
                   )
               } else ApiResult.Success(series.liveData, series.data)
           }
           is ApiResult.Failure -> result
           is ApiResult.Loading -> result
       }

    }

    /**
     * The details of a channel under the request key (the command) the caller names, read from
     * the backend rather than the local store.
     */
    suspend fun fetchDetails(
        channelId: String?,
        requestKey: String?
    ): ApiResult<LiveData<out Any?>> = fetchDetails(channelId.orEmpty(), requestKey.orEmpty(), true)
}
