/*
 * Holds an edit's arguments until the IO block runs, then passes them to invoke2 in the same
 * order, along with the continuation the block is given.
 */
package com.garbetor.syc.domain.usecase.video.playlists;

import java.util.List;

import api.result.ApiResult;
import app.playlist.SortBy;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block that EditPlayListUseCase.editPlaylist runs on the IO dispatcher; its body is invoke2
 * (EditPlayListUseCaseInvoke2.kt).
 */
final class EditPlayListUseCase$invoke$2 implements Function2<CoroutineScope, Continuation<? super ApiResult<Boolean>>, Object> {
    private final EditPlayListUseCase useCase;
    private final String id;
    /**
     * On the local path a null name leaves the stored name alone.
     */
    private final String name;
    private final List<String> videoIds;
    /**
     * Only the server request uses sortBy; the local edit ignores it.
     */
    private final SortBy sortBy;

    /**
     * Here name comes before videoIds, as in invoke2, while editPlaylist takes the ids first.
     */
    EditPlayListUseCase$invoke$2(EditPlayListUseCase useCase, String id, String name, List<String> videoIds, SortBy sortBy, Continuation<?> completion) {
        this.useCase = useCase;
        this.id = id;
        this.name = name;
        this.videoIds = videoIds;
        this.sortBy = sortBy;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super ApiResult<Boolean>> continuation) {
        return EditPlayListUseCaseInvoke2Kt.invoke2(useCase, id, name, videoIds, sortBy, continuation);
    }
}
