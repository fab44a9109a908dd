/*
 * Fetches a channel's details for an id and a country code, as a suspend call on the IO
 * dispatcher. The channel repository is kept for the block it launches.
 */
package com.garbetor.syc.domain.usecase.channel;

import com.garbetor.syc.data.repositories.ChannelRepository;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class ChannelFetchDetailsUseCase {
    public final ChannelRepository channelRepository;

    public ChannelFetchDetailsUseCase(ChannelRepository channelRepository) {
        this.channelRepository = channelRepository;
    }

    // mask marks the arguments that take their default values
    public static Object fetchDetails(ChannelFetchDetailsUseCase channelFetchDetailsUseCase, String id, String countryCode, boolean forceRefresh, Continuation continuation, int mask) {
        // Bit 4 is forceRefresh, the third parameter after the receiver. The id and the country
        // code are never defaulted.
        if ((mask & 4) != 0) {
            forceRefresh = false;
        }
        // The caller suspends until the IO block returns its result.
        return BuildersKt.withContext(Dispatchers.getIO(), new ChannelFetchDetailsUseCase$invoke$2(channelFetchDetailsUseCase, id, countryCode, forceRefresh, null), continuation);
    }
}
