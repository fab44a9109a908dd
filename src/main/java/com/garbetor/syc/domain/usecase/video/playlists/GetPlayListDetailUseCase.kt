/*
 * Fetches one playlist's detail either from the local database or from the remote playlist
 * service, and fetches featured-playlist detail from a second service. invoke checks a stored
 * preference first: when it is on, it builds the DTO from DAO rows without any network call;
 * otherwise it sends the jwt token and a language tag to the remote API. Both methods run on the
 * IO dispatcher and return every outcome, thrown exceptions included, as an ApiResult.
 */
package com.garbetor.syc.domain.usecase.video.playlists

import app.playlist.FeaturedPlaylistDetailDto
import app.playlist.PlaylistDetailDto
import app.playlist.SortBy
import app.storage.ReadStore as GetPrefValueUseCase
import app.video.remote.FeaturedPlaylistApi
import app.video.remote.PlaylistApi
import app.video.request.GetFeaturedPlaylistDetailRequest
import app.video.request.GetPlaylistDetailRequest
import api.result.ApiResult
import com.garbetor.syc.data.datastore.AppDataStoreManager
import errors.ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import playlist2.PlaylistDao
import retrofit2.HttpException
import util.concatMessage

class GetPlayListDetailUseCase(
    private val api: PlaylistApi,
    private val newApi: FeaturedPlaylistApi,
    private val dataStore: AppDataStoreManager,
    private val dao: PlaylistDao,
    private val getPrefValueUseCase: GetPrefValueUseCase
) {

    suspend operator fun invoke(playlistId: String, lan: String? = null): ApiResult<PlaylistDetailDto> = withContext(
        Dispatchers.IO) {
        try {
            // Serve the playlist from the local database when the "useLocalPlaylistAPIs" preference is true
            val useLocal = getPrefValueUseCase.store.readValue("useLocalPlaylistAPIs")?.toBoolean() ?: false
            if (useLocal) {
                // Read playlist and mapped videos from local DB and build a PlaylistDetailDto that mirrors
                // the structure used by the API-backed detail.
                val dbResult = dao.getPlaylist(playlistId)
                // A null row means the playlist is not stored locally, and the code does not fall
                // back to the remote API in that case.
                if (dbResult != null) {
                    val playlistModel = dbResult.playList
                    val videos = dbResult.videos

                    // Map DB video entities to DTOs and to list of IDs
                    val dtoList = videos.map { it.toVideo().toVideoItemDto() }
                    val videoIds = videos.map { it.videoId }

                    // Compose a minimal PlaylistDetailDto similar to the remote API response
                    val dto = PlaylistDetailDto(
                        playlistId = playlistModel.id,
                        playlistName = playlistModel.name,
                        videoIds = videoIds,
                        thumbnail = null,
                        timeCreated = 0L,
                        lastUpdated = 0L,
                        list = dtoList,
                        startKey = null,
                        "public",
                        SortBy("id"))

                    // The labeled return ends the withContext block here, so the remote call below
                    // is skipped.
                    return@withContext ApiResult.Success(data = dto)
                } else {
                    // This failure carries only default fields, so callers get no error code or
                    // message for a missing local playlist.
                    return@withContext ApiResult.Failure()
                }
            }
            val jwt = dataStore.readValue("jwt_token")
            // An explicit lan argument wins, and the stored language tag is used only when lan is
            // null; the request also gets a fixed 1000 as its third argument.
            val response = api.getPlaylistDetail(jwt, GetPlaylistDetailRequest(playlistId, lan?: dataStore.getLanguage().tag, 1000)
            )
            // The response body holds its own result code, so a call that succeeds at the HTTP
            // level can still come back as a failure with that code and message.
            if (response.result.isSuccess()) {
                ApiResult.Success(data = response.data)
            } else {
                ApiResult.Failure(
                    errCode = response.result.resultCode,
                    errMessage = response.result.message
                )
            }
        } catch (ex: Exception) {
            // An HttpException keeps its HTTP status as errCode, while any other exception gets
            // the fixed code 199929991 and a message built from the exception text.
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

    suspend fun getFeaturedPlaylist(featuredId: String, videoId: String, lan: String? = null): ApiResult<FeaturedPlaylistDetailDto?> = withContext(
        Dispatchers.IO) {
        try {
            // Unlike invoke, this call sends no jwt token and has no local-database path.
            val myLan = lan ?: dataStore.getLanguage().tag
            val response = newApi.getFeaturedPlaylistById(GetFeaturedPlaylistDetailRequest(featuredId, myLan, videoId))
            if (response.result.isSuccess()) {
                ApiResult.Success(data = response.data)
            } else {
                ApiResult.Failure(
                    errCode = response.result.resultCode,
                    errMessage = response.result.message
                )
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
