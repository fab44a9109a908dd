package com.garbetor.syc.domain.usecase.video.playlists

import api.result.ApiResult
import app.model.PlayList
import app.playlist.SortBy
import app.video.request.SetPlaylistRequest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Sets a playlist's videos (in the given order) and, when given, its name and sort order. Runs on
 * the IO dispatcher through the use case's editPlaylist.
 */
suspend fun EditPlayListUseCase.editPlaylist(
    id: String,
    updatedVideoIds: List<String>,
    name: String? = null,
    sortBy: SortBy? = null,
): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { continuation ->
    EditPlayListUseCase.editPlaylist(this, id, updatedVideoIds, name, sortBy, continuation, 0)
}

/**
 * The local database holds the playlist while "useLocalPlaylistAPIs" is true; otherwise the server
 * does (set-playlist). Success always carries true.
 */
suspend fun EditPlayListUseCase.invoke2(id: String, name: String?, videoIds: List<String>, sortBy: SortBy?): ApiResult<Boolean> =
    try {
        if (getPrefValueUseCase.useLocalPlaylists()) {
            editLocalPlaylist(id, name, videoIds)
        } else {
            val response = api.setPlaylist(dataStore.readValue("jwt_token"), SetPlaylistRequest(id, videoIds, name, sortBy))
            response.toResult()
        }
    } catch (e: Exception) {
        e.toPlaylistFailure()
    }

/**
 * Renames the stored playlist and makes its rows follow [videoIds]: rows of videos no longer listed
 * are deleted, rows out of place are stored again at their new position, and new videos are
 * fetched by id and stored.
 */
private suspend fun EditPlayListUseCase.editLocalPlaylist(id: String, name: String?, videoIds: List<String>): ApiResult<Boolean> {
    val stored = dao.getPlaylist(id) ?: return ApiResult.Failure()
    if (name != null && name != stored.playList.name) {
        dao.updatePlaylist(PlayList(id, name))
    }
    val rows = stored.videos.associateBy { it.videoId }
    val newIds = videoIds.filter { it !in rows }
    val fetched = if (newIds.isEmpty()) {
        emptyMap()
    } else {
        when (val result = getVideosByIdsUseCase(newIds, false)) {
            is ApiResult.Success -> result.data.associateBy { it.id }
            else -> return ApiResult.Failure()
        }
    }
    stored.videos.filter { it.videoId !in videoIds }.forEach { dao.deleteVideo(it) }
    videoIds.forEachIndexed { position, videoId ->
        val row = rows[videoId]
        if (row == null) {
            fetched[videoId]?.let { dao.insertVideo(it.toPlayListVideo(id, position)) }
        } else if (row.order != position) {
            dao.deleteVideo(row)
            dao.insertVideo(app.model.PlayListVideo(0, id, row.videoId, row.name, row.thumbnail, row.duration, row.channelId, row.channelName, row.channelAvatar, position))
        }
    }
    return ApiResult.Success(true)
}
