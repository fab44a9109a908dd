/*
 * Holds the playlist, use case and video until the IO block runs, then calls invoke2 with the use
 * case first. The argument order therefore changes from playlist, use case, video to use case,
 * playlist, video.
 */
package com.garbetor.syc.domain.usecase.video.playlists;

import api.result.ApiResult;
import app.model.VideoItem;
import app.playlist.PlaylistDto;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block that AddVideoToPlayListUseCase.addVideoToPlaylist runs on the IO dispatcher; its body
 * is invoke2 (AddVideoToPlayListUseCaseInvoke2.kt).
 */
final class AddVideoToPlayListUseCase$invoke$2 implements Function2<CoroutineScope, Continuation<? super ApiResult<Boolean>>, Object> {
    private final PlaylistDto playlist;
    private final AddVideoToPlayListUseCase useCase;
    private final VideoItem video;

    AddVideoToPlayListUseCase$invoke$2(PlaylistDto playlist, AddVideoToPlayListUseCase useCase, VideoItem video, Function2<?, ?, ?> callback, Continuation<?> completion) {
        this.playlist = playlist;
        this.useCase = useCase;
        this.video = video;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super ApiResult<Boolean>> continuation) {
        // invoke2 turns any Exception into a Failure through toPlaylistFailure, so for those
        // errors this call returns a result rather than throwing.
        return AddVideoToPlayListUseCaseInvoke2Kt.invoke2(useCase, playlist, video, continuation);
    }
}
