/*
 * Runs a search query as a suspend call on the IO dispatcher. The search repository and the
 * timestamp-attaching use case are kept for the block it launches. Each optional argument is
 * resolved from the mask before the block is built; the query is always forwarded as passed.
 */
package com.garbetor.syc.domain.usecase.search;

import com.garbetor.syc.data.repositories.SearchRepository;
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class SearchGetResultsUseCase {
    public final SearchRepository searchRepository;
    public final VideoTimestampAttachToListUseCase videoTimestampAttachToListUseCase;

    public SearchGetResultsUseCase(SearchRepository searchRepository, VideoTimestampAttachToListUseCase videoTimestampAttachToListUseCase) {
        this.searchRepository = searchRepository;
        this.videoTimestampAttachToListUseCase = videoTimestampAttachToListUseCase;
    }

    // mask marks the arguments that take their default values
    public static Object getResults(SearchGetResultsUseCase searchGetResultsUseCase, String query, int offset, int limit, boolean refresh, boolean attachTimestamps, String type, Continuation continuation, int mask) {
        // Each bit selects one default: 2 offset 0, 4 limit 20, 8 no refresh, 16 attach
        // timestamps. For example, mask 6 with query "cat" resolves to offset 0 and limit 20, and
        // keeps the caller's refresh, attach flag and type.
        int resolvedOffset = (mask & 2) != 0 ? 0 : offset;
        int resolvedLimit = (mask & 4) != 0 ? 20 : limit;
        boolean resolvedRefresh = (mask & 8) != 0 ? false : refresh;
        boolean resolvedAttachTimestamps = (mask & 16) != 0 ? true : attachTimestamps;
        // the default type is used when bit 32 is set; otherwise the passed one is forwarded
        String resolvedType = (mask & 32) != 0 ? "video" : type;
        // The caller suspends until the block on the IO dispatcher finishes.
        return BuildersKt.withContext(Dispatchers.getIO(), new SearchGetResultsUseCase$invoke$2(searchGetResultsUseCase, query, resolvedLimit, resolvedOffset, resolvedRefresh, resolvedAttachTimestamps, resolvedType, null), continuation);
    }
}
