/*
 * Validates a playlist name and creates the playlist, either in the local database or through the
 * remote playlist API. invoke reads a stored preference first: when it is "true" the playlist is
 * inserted locally with no name check; otherwise the name is checked only if skipNameCheck is
 * false, then sent with the stored JWT token, and the API result is mapped to ApiResult. checkName
 * rejects blank names, angle brackets and restricted names, which are fetched remotely and cached
 * on this instance for two hours. Thrown exceptions become Failure results.
 */
package com.garbetor.syc.domain.usecase.video.playlists

import api.result.ApiResult
import app.format.AppLogger
import app.model.PlayList
import app.video.remote.PlaylistApi
import app.video.request.AddPlayListRequest
import app.storage.ReadStore
import com.garbetor.syc.R
import com.garbetor.syc.data.datastore.AppDataStoreManager
import network.config.RestrictedNamesService
import playlist2.PlaylistDao
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddPlayListUseCase(
    private val playlistApiService: PlaylistApi,
    private val  configApiService: RestrictedNamesService,
    private val dataStore: AppDataStoreManager,
    private val dao: PlaylistDao,
    private val getPrefValueUseCase: ReadStore
) {
    suspend fun checkName(name: String): String? {
        if (name.trim().isBlank()) return "CannotBeBlank"

        if (name.contains('<') || name.contains('>'))
            return "CannotContains<>"

        // The cache is reused only while it exists and is at most two hours old; lastFetchTime
        // starts at 0, so the first call always fetches.
        val forbiddenWords = if (  cachedForbiddenWords != null &&
            (System.currentTimeMillis() - lastFetchTime <= CACHE_DURATION_MS)){
            cachedForbiddenWords ?: emptyList()
        }else{
            try {
                val restrictedNames = configApiService.fetchRestrictedNames()
                // The cache holds each name twice: "Foo Bar" becomes "foo bar" and "foobar".
                cachedForbiddenWords= restrictedNames.map{ it.lowercase() } +
                        restrictedNames.map{ it.replace(" ","").lowercase() }

                lastFetchTime = System.currentTimeMillis()
                cachedForbiddenWords ?: emptyList()
            } catch(e: Exception){
                e.printStackTrace()
                // A failed fetch falls back to no restricted words and leaves lastFetchTime
                // unchanged, so the next call tries the fetch again.
                emptyList()
            }
        }

        forbiddenWords.forEach { forbidden ->
            if ( name.trim().lowercase().contains(forbidden)){
                return "ForbiddenWords<>"
            }
        }
        return null
    }

    suspend operator fun  invoke(name: String,
                                 skipNameCheck: Boolean = true): ApiResult<String> = withContext(
        Dispatchers.IO) {
        var playlistId: String?= null
      try {
          // toBoolean is true only for "true" in any letter case; a missing value or any other
          // text takes the remote path.
          val useLocal = getPrefValueUseCase.store.getPrefValue("useLocalPlaylistAPIs")
          val isLocal = useLocal?.toBoolean()

          if (isLocal == true){
              val newPlaylist = PlayList(
                  null, name.trim(), 1
              )
              dao.insertPlaylist(newPlaylist)
              return@withContext ApiResult.Success(newPlaylist.id)
          }

          if (!skipNameCheck){
              val validateResponse = checkName(name)
              if (validateResponse != null){
                  return@withContext ApiResult.Failure(
                      errCode = 400,
                      errMessage = "Invalid name",
                      errMsgResId = R.string.playlist_invalid_name
                  )
              }
          }

          val jwtToken: String? = dataStore.readValue("jwt_token")

          val playlistRequest = AddPlayListRequest(name.trim())
          val result = playlistApiService.addPlaylist(jwtToken, playlistRequest)

          if (result.result.isSuccess()) {
              playlistId = result.data.playlistId
              ApiResult.Success(playlistId)
          } else {
              ApiResult.Failure(
                  errCode = result.result.resultCode,
                  errMessage = result.result.message
              )
          }
        }catch (e: Exception){
        AppLogger.logError("AddPlaylistUseCase", "Error", e)

        // An HTTP error keeps its status code and message; any other exception gets a fixed code
        // and its class name in the message.
        return@withContext if (e is HttpException)
            ApiResult.Failure( errCode = e.code(),
            errMessage = e.message(),
            exception = e)
        else
            ApiResult.Failure(
                errCode = 199929991,
                errMessage = "${e.javaClass.simpleName}: ${e.message}",
                exception = e
            )
        }
    }

    private var  lastFetchTime : Long = 0
    private val CACHE_DURATION_MS = 2L * 60L * 60L * 1000L // 2 hours in ms
    private var cachedForbiddenWords: List<String>? = null
}
