/*
 * Removes the given videos from a playlist, either in the local database or through the remote
 * playlist API depending on a stored preference, and returns how many removals it counts. All work
 * runs on the IO dispatcher, and any exception is turned into a Failure instead of being thrown to
 * the caller.
 */
package com.garbetor.syc.domain.usecase.video.playlists

import app.storage.ReadStore
import app.video.remote.PlaylistApi
import app.video.request.DeleteVideoFromPlaylistRequest
import app.playlist.DefaultPlaylistResponse
import app.playlist.PlaylistDto
import api.result.ApiResult
import api.result.ApiResult.Failure
import api.result.ApiResult.Success
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import playlist2.PlaylistDao
import retrofit2.HttpException

class DeletePlayListVideosUseCase(
    private val api : PlaylistApi,
    private val dataStore : AppDataStoreManager,
    private val dao : PlaylistDao,
    private val getPrefValueUseCase : ReadStore
) {
    suspend operator fun invoke(
        playlist : PlaylistDto,
        videoIds : List<String>
    ) : ApiResult<Int> = withContext(Dispatchers.IO) {
        try {
            val useLocalFlag =
                getPrefValueUseCase.store.getPrefValue("useLocalPlaylistAPIs")
            // A missing preference counts as "use the remote API"
            val useLocalPlaylist = useLocalFlag?.toBoolean() ?: false

            // Local path: ids with no stored row are skipped without error.
            if (useLocalPlaylist) {
                videoIds.forEach { videoId ->
                    val currentVideo = dao.getVideo(playlist.playlistId, videoId)
                    currentVideo?.let { dao.deleteVideo(it) }
                }
                // The count is the number of ids requested, not rows actually deleted: with 3 ids
                // where one is missing, this still returns 3. An empty list gives Success(0).
                return@withContext Success(data = videoIds.size)
            } else {
                val results = mutableListOf<DefaultPlaylistResponse>()
                videoIds.forEach { videoId ->
                    val bearerToken = dataStore.readValue("jwt_token")

                    val response = api.deleteVideoFromPlaylist(
                        token = bearerToken,
                        request = DeleteVideoFromPlaylistRequest(
                            playlistId = playlist.playlistId,
                            videoId = videoId
                        )
                    )
                    results.add(response)
                }
                // Only responses that report success are counted. For example, 3 requests with 2
                // successes returns Success(2).
                val success = results.filter {
                    it.result.isSuccess()
                }
                if (success.isEmpty()) {
                    // This also happens when videoIds is empty, unlike the local path.
                    return@withContext Failure()
                }
                return@withContext Success(data = success.size)
            }
        } catch (e : Exception) {
            // An exception stops the loop, so any remaining ids are not sent and earlier successes
            // are not reported.
            if (e is HttpException) {
                Failure(
                    errCode = e.code(), errMessage = e.message(),
                    exception = e
                )
            } else Failure(
                errCode = 199929991, errMessage = "${e.javaClass.simpleName}: ${e.message}",
                exception = e
            )
        }
    }
}
