/*
 * Wraps the remote video API in ApiResult values for checking a playing session, loading details,
 * resolving a playback URL, batch lookup by ids, counting a view and setting a like. Each method
 * reads the JWT from the data store, builds a request object, awaits the suspend VideoApi call and
 * returns Success with the response. Errors are mapped the same way in every method: HTTP 401
 * becomes a Failure with code 401 and "Unauthorized", other HTTP errors become a Failure, and any
 * other exception becomes a Failure with code 199929991 and a message from ErrorMessages.describe.
 * The class keeps no state besides the injected VideoApi and data store.
 */
package com.garbetor.syc.data.repositories

import util.StringUtils
import android.util.Base64
import api.result.ApiResult
import app.format.AppLogger
import app.video.remote.CheckPlayingSessionResponse
import app.playlist.IncreaseVideoViewCountResponse
import app.playlist.VideoGetByIdsResponse
import app.playlist.VideoGetDetailsResponse
import app.playlist.VideoGetUrlResponse
import app.playlist.VideoLikeResponse
import app.video.remote.CheckPlayingSessionRequest
import app.video.remote.VideoApi
import app.video.request.IncreaseVideoViewCountRequest
import app.video.request.VideoGetByIdsRequest
import app.video.request.VideoGetDetailsRequest
import app.video.request.VideoGetUrlRequest
import app.video.request.VideoLikeRequest
import com.garbetor.syc.data.datastore.AppDataStoreManager
import errors.ErrorMessages
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import retrofit2.HttpException

/**
 * Holds only the API client and the data store, so calls share nothing but what the data store
 * returns.
 */
class VideosRepository(private val videoApi: VideoApi, private val dataStore: AppDataStoreManager) {
    suspend fun checkPlayingSession(videoId : String,
                                    playingSessionId: String): ApiResult<CheckPlayingSessionResponse> {

        return try {
            // The token is read inside the try, so an exception from the data store read also
            // comes back as a Failure with code 199929991 instead of escaping to the caller.
            val authorization = dataStore.readNonNullValue<String>("jwt_token")
            val response = videoApi.checkPlayingSession(authorization,CheckPlayingSessionRequest(
                videoId,
                playingSessionId
            ) )
            ApiResult.Success(response)
        }
        catch (e: HttpException) {
            // A 401 is turned into a Failure that keeps the status code, so callers can tell an
            // authorization failure apart from other errors by errCode.
            if (e.code() == 401) {
                ApiResult.Failure(errCode = e.code(), errMessage = "Unauthorized", exception = e)

            } else {
                // Unlike the other methods, this passes only the exception and does not go through
                // Failure.fromHttpException, so no errCode or errMessage is set here.
                ApiResult.Failure(exception = e)
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                // Any non-HTTP exception, such as an I/O or serialization error, is reported with
                // the fixed code 199929991 and a message built from the exception.
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e
                )
            }
        }
    }

    suspend fun fetchVideoDetails(videoId: String): ApiResult<VideoGetDetailsResponse> {
        return try {
            // The language comes from the data store entry under the "en-US" key and is passed to
            // the request first, ahead of the video id.
            val language = dataStore.readNonNullValue<String>("en-US")
            val request = VideoGetDetailsRequest(language, videoId)
            val authorization = dataStore.readNonNullValue<String>("jwt_token")
            val response = videoApi.getVideoDetails(authorization, request )
            ApiResult.Success(response)
        }
        catch (e: HttpException) {
            if (e.code() == 401) {
                ApiResult.Failure(errCode = e.code(), errMessage = "Unauthorized", exception = e)

            } else {
                ApiResult.Failure.fromHttpException(e)
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e
                )
            }
        }
    }

    suspend fun fetchVideoUrl(videoId: String, role: Int, hasSignature: Boolean): ApiResult<VideoGetUrlResponse> {
        return try {
            val secret = "YOUR_VIDEO_ID_SECRET"
            val language = dataStore.readNonNullValue<String>("en-US")
            // HMAC-SHA256 of the video id, Base64-encoded and cut to its first 16 characters
            val signature : String? = if(hasSignature) {
                // A new Mac is created and initialised on every call, so concurrent calls never
                // share Mac state.
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))

                // An HMAC-SHA256 digest is 32 bytes, which Base64 encodes to 44 characters, and
                // Base64.DEFAULT adds a trailing line break; keeping indices 0..15 yields exactly
                // 16 characters and drops that line break.
                Base64.encodeToString(mac.doFinal(videoId.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)?.slice(0..15)
            } else null
            // The arguments are ordered id, language, signature, role, which differs from the
            // details request where the language comes first.
            val request = VideoGetUrlRequest(videoId,
                language,
                signature,
                role,
                )

            val authorization = dataStore.readNonNullValue<String>("jwt_token")

            val response = videoApi.getVideoUrl(authorization,request)
            ApiResult.Success(response)
        } catch (e: HttpException) {
            if (e.code() == 401) {
                ApiResult.Failure(errCode = e.code(), errMessage = "Unauthorized", exception = e)

            } else {
                ApiResult.Failure.fromHttpException(e)
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e
                )
            }
        }
    }

    suspend fun fetchVideosByIds(videoIds: List<String>, getDetails: Boolean): ApiResult<VideoGetByIdsResponse> {
        return try {
            val language = dataStore.readNonNullValue<String>("en-US")

            // getDetails is passed through unchanged, so one call returns every requested video in
            // either the plain or the detailed form.
            val request = VideoGetByIdsRequest(language, videoIds, getDetails)
            // The full request, including every id, is logged before the call, and the whole
            // response is logged after it succeeds.
            AppLogger.logInfo("VideosRepository", "request = $request")
            val authorization = dataStore.readNonNullValue<String>("jwt_token")
            val response = videoApi.getVideoByIds(authorization, request)

            AppLogger.logInfo("VideosRepository", "getVideosByIds $response")
            ApiResult.Success(response)
        }
        catch (e: HttpException) {
            if (e.code() == 401) {
                ApiResult.Failure(errCode = e.code(), errMessage = "Unauthorized", exception = e)

            } else {
                ApiResult.Failure.fromHttpException(e)
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e
                )
            }
        }
    }

    suspend fun increaseVideoViewCount(videoId: String): ApiResult<IncreaseVideoViewCountResponse> {
        return try {
            val authorization = dataStore.readNonNullValue<String>("jwt_token")
            val request = IncreaseVideoViewCountRequest(videoId)
            // The view count goes through setVvc with only the video id in the request, so
            // repeated calls send the same request each time.
            val response = videoApi.setVvc(authorization, request)
            ApiResult.Success(response)
        }
        catch (e: HttpException) {
            if (e.code() == 401) {
                ApiResult.Failure(errCode = e.code(), errMessage = "Unauthorized", exception = e)

            } else {
                ApiResult.Failure.fromHttpException(e)
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e
                )
            }
        }
    }

    suspend fun setLikeVideo(videoId : String,
                    like: Boolean): ApiResult<VideoLikeResponse> {
        return try {
            // VideoLikeRequest takes the like flag first and the id second, the reverse of this
            // method's parameters.
            val apiRequest = VideoLikeRequest(
                like, videoId
            )
            // This is the only method that reads the token with readValue instead of
            // readNonNullValue, so the authorization passed here comes from a different data store
            // read.
            val authorization = dataStore.readValue<String>("jwt_token")
            val response = videoApi.setLikeVideo(authorization, apiRequest)
            ApiResult.Success(response)
        }
        catch (e: HttpException) {
            if (e.code() == 401) {
                ApiResult.Failure(errCode = e.code(), errMessage = "Unauthorized", exception = e)

            } else {
                ApiResult.Failure.fromHttpException(e)
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e
                )
            }
        }
    }
}
