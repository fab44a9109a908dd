package com.garbetor.syc.domain.usecase.video.playlists

import api.result.ApiResult
import app.model.VideoItem
import app.playlist.PlaylistDto
import app.video.request.AddVideoToPlaylistRequest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Adds [videoItem] at the end of [playlist]. Runs on the IO dispatcher. */
suspend fun AddVideoToPlayListUseCase.addVideoToPlaylist(videoItem: VideoItem, playlist: PlaylistDto): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        AddVideoToPlayListUseCase.addVideoToPlaylist(this, videoItem, playlist, null, continuation, 0)
    }

/**
 * The local database holds the playlist while "useLocalPlaylistAPIs" is true (a video already in
 * it is not stored twice); otherwise the server does (add-video-to-playlist). Success carries true.
 */
suspend fun AddVideoToPlayListUseCase.invoke2(playlist: PlaylistDto, video: VideoItem): ApiResult<Boolean> =
    try {
        val playlistId = playlist.playlistId
        if (getPrefValueUseCase.useLocalPlaylists()) {
            if (dao.getVideo(playlistId, video.id) == null) {
                dao.insertVideo(video.toPlayListVideo(playlistId, dao.getVideos(playlistId).size))
            }
            ApiResult.Success(true)
        } else {
            val response = api.addVideoToPlaylist(dataStore.readValue("jwt_token"), AddVideoToPlaylistRequest(playlistId, video.id))
            response.toResult()
        }
    } catch (e: Exception) {
        e.toPlaylistFailure()
    }
