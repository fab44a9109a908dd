package com.garbetor.syc.domain.usecase.channel;

import com.garbetor.syc.data.repositories.ChannelRepository;

import e1.b_2;

import kotlin.coroutines.Continuation;

import xk.i0_2;

/**
 * Holds only the channel repository; the details block reaches it through this instance.
 */
public final class ChannelFetchDetailsUseCase {
    public final ChannelRepository channelRepository;

    public ChannelFetchDetailsUseCase(ChannelRepository channelRepository) {
        this.channelRepository = channelRepository;
    }

    // mask marks the arguments that take their default values
    public static Object fetchDetails(ChannelFetchDetailsUseCase channelFetchDetailsUseCase, String id, String countryCode, boolean forceRefresh, Continuation continuation, int mask) {
        // Bit 4 is forceRefresh; id and countryCode are always forwarded as given.
        if ((mask & 4) != 0) {
            forceRefresh = false;
        }
        // With bit 4 set, forceRefresh is false.
        return b_2.i(i0_2.d, new ChannelFetchDetailsUseCase$invoke$2(channelFetchDetailsUseCase, id, countryCode, forceRefresh, null), continuation);
    }
}
