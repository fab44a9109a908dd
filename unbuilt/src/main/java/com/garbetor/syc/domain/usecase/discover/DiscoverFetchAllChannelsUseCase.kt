/*
 * Turns the channel details response into a plain list of channels. A Success whose body status
 * failed becomes Error with that status code and message; otherwise each item's channel is kept,
 * in order. Repository Error is rebuilt with its code and message, and Loading passes through.
 */
package com.garbetor.syc.domain.usecase.discover

import resource.Resource
import model.Channel
import channelitem.ChannelItem
import com.garbetor.syc.data.repositories.ChannelRepository
import kotlinx.coroutines.coroutineScope

class DiscoverFetchAllChannelsUseCase (
    private val channelRepository: ChannelRepository,
)
{
  suspend operator fun invoke(): Resource<List<Channel>> = coroutineScope {
      return@coroutineScope when (val response =
          channelRepository.fetchChannelDetails("get-channel-details", true)) {

          is Resource.Success -> {
              val body = response.data
              if (body.status.isSuccess) {
                  // Collect the channel of every item in this response
                  val channels = body.data.items.map(ChannelItem::channel)
                  // An empty items list gives Success with an empty list, not Error.
                  Resource.Success(channels)
              } else {
                  Resource.Error(body.status.code, body.status.message)
              }
          }

          is Resource.Error -> Resource.Error(response.code, response.message)
          is Resource.Loading -> response

      }
    }
}
