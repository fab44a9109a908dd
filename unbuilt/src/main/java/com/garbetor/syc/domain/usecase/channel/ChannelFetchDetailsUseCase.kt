package com.garbetor.syc.domain.usecase.channel

import androidx.lifecycle.LiveData
import api.result.ApiResult
import com.garbetor.syc.data.repositories.ChannelRepository
import kotlinx.coroutines.coroutineScope

class ChannelFetchDetailsUseCase(
    private val channelRepository: ChannelRepository,
) {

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

       // Results other than Success are returned unchanged.
       when(result) {
           is ApiResult.Success -> {
               val series = result.data

               // A body whose result failed becomes a Failure with that code and message.
               // Otherwise Success carries both the LiveData and the data.
               if (!series.result.isSuccess) {
                   ApiResult.Failure(
                       series.result.code,
                       series.result.message
                   )
               } else ApiResult.Success(series.liveData, series.data)
           }
           else -> result
       }

    }

}
