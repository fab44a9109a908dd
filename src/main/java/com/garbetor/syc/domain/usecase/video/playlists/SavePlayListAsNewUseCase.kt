/*
 * Copies a playlist under a new name by first creating an empty playlist and then re-adding the
 * source's video ids to it. The add must succeed first because its returned id is the target of
 * the edit. A failed edit does not fail the call; it returns the new playlist with an empty
 * videoIds list.
 */
package com.garbetor.syc.domain.usecase.video.playlists

import api.result.ApiResult
import app.playlist.PlaylistDto
import app.playlist.copy
import errors.ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import util.concatMessage

class SavePlayListAsNewUseCase(
    private val addPlayListUseCase: AddPlayListUseCase,
    private val editPlayListUseCase: EditPlayListUseCase
) {

    suspend operator fun invoke(
        playlist: PlaylistDto,
        name: String
    ): ApiResult<PlaylistDto> = withContext(
        Dispatchers.IO) {
        try {
            val addPlaylistResult = addPlayListUseCase.invoke(name)
            if (addPlaylistResult is ApiResult.Success) {
                val id: String = addPlaylistResult.data
                // The copy keeps every other field of the source playlist and changes only the id
                // and the name.
                val newPlaylist = playlist.copy(
                    playlistId = id,
                    playlistName = name
                )
                //Re-adding Videos
                val result = editPlayListUseCase.editPlaylist(id, playlist.videoIds)
                if (result is ApiResult.Success) {
                    ApiResult.Success(newPlaylist)
                } else {
                    // The playlist exists but its videos were not added, so the returned copy
                    // drops the ids to match what was actually saved.
                    val playlistWithoutVideos = newPlaylist.copy(
                        videoIds = emptyList()
                    )
                    ApiResult.Success(playlistWithoutVideos)
                }
            } else if (addPlaylistResult is ApiResult.Failure) {
                // The add failure is rebuilt field by field, so its error details, data included,
                // reach the caller unchanged.
                ApiResult.Failure(
                    errCode = addPlaylistResult.errCode,
                    errMessage = addPlaylistResult.errMessage,
                    errMsgResId = addPlaylistResult.errMsgResId,
                    exception = addPlaylistResult.exception,
                    data = addPlaylistResult.data
                )
            } else {
                // Any other result type becomes a Failure with only default fields.
                ApiResult.Failure()
            }
        } catch (ex: Exception) {
            when (ex) {
                is HttpException -> {
                    ApiResult.Failure(
                        errCode = ex.code(),
                        errMessage = ex.message(),
                        exception = ex
                    )
                }

                else -> {
                    ApiResult.Failure(
                        errCode = 199929991,
                        errMessage = ErrorMessages.describe(ex, ex.concatMessage(prefix = ": ")),
                        exception = ex
                    )
                }
            }
        }
    }
}
