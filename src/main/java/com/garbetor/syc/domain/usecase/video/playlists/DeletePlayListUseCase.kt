/*
 * Deletes a playlist on the server by sending its playlistId with the stored JWT token, and maps
 * the response to ApiResult.Success(true) or to a Failure carrying the result code and message.
 */
package com.garbetor.syc.domain.usecase.video.playlists

import api.result.ApiResult
import app.playlist.PlaylistDto
import app.video.remote.PlaylistApi
import app.video.request.DeletePlaylistRequest
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlin.coroutines.cancellation.CancellationException

class DeletePlayListUseCase(
    private val api: PlaylistApi,
    private val dataStore: AppDataStoreManager
) {
    suspend operator fun invoke(playlist: PlaylistDto): ApiResult<Boolean> {
        try {
            val jwtToken: String? = dataStore.readValue("jwt_token")

            val playlistResponse =
                api.deletePlaylist(
                    jwtToken,
                    DeletePlaylistRequest(playlist.playlistId))
            // Success is decided by the response's result status, not only by the call returning.
            if ( playlistResponse.result.isSuccess() )
                return   ApiResult.Success(true)
            else
                return ApiResult.Failure(
                    errCode = playlistResponse.result.resultCode,
                    errMessage = playlistResponse.result.message
                )
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops, instead of being
            // reported as a Failure.
            if (e is CancellationException) throw e
            // Other exceptions from the token read or the API call keep no code or message, only
            // the exception as the cause.
            return ApiResult.Failure(exception = e)
        }
    }
}
