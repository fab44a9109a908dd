/*
 * Wraps the profile, app-version and file-upload back-end calls in suspend functions that turn
 * server replies and exceptions into ApiResult values. Every authenticated call reads "jwt_token"
 * from the data store and passes it to the API. An upload first asks for a VOD token and upload
 * URL, then sends the file as a multipart part, from a string path or from a content Uri. Upload
 * progress is kept in progressMap by file name and updated by coroutines in a private scope. The
 * returned URL is picked from the server's image_url array by the ordinal of the requested
 * quality.
 */
package com.garbetor.syc.data.repositories

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import api.dto.AppVersionsDto
import api.dto.GetProfileResponse
import api.dto.UploadFileData
import api.dto.UploadFileResponse
import api.result.ApiResponse
import api.result.ApiResult
import app.channel.status.ResultDto
import app.format.AppLogger
import app.format.UriPathResolver
import app.model.Profile
import app.model.UserProfile
import com.google.gson.JsonObject
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.utils.getJsonElement
import api.FileApi
import api.ProfileApi
import request.UpdateProfileRequest
import request.UserProfileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import upload.UploadRequestBody
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class ProfileRepository(
    private val fileApi: FileApi,
    private val profileApi: ProfileApi,
    private val appDataStoreManager: AppDataStoreManager,
    private val context: Context
) {

    /**
     * Keyed by the upload's originalFileName. uploadFile sets it to 0 at the start and 100 at the
     * end. Progress coroutines in scope write to it as well, so it must be a concurrent map.
     */
    val progressMap: MutableMap<String, Int> = ConcurrentHashMap()
    /**
     * SupervisorJob keeps one failed progress coroutine from cancelling the others. With no
     * dispatcher given, launches run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var userProfile: UserProfile

    /** The last profile fetched for the signed-in user; sign-out clears it. */
    var cachedUser: UserProfile? = null

    /**
     * Returns Success only when the result code is a success and data is non-null. A success with
     * null data becomes a Failure carrying the server's code and message. Any thrown exception
     * becomes a Failure holding only that exception.
     */
    suspend fun getAppVersion(): ApiResult<AppVersionsDto> {
        return try {
            val response = profileApi.getAppVersion()
            if (response.result.isSuccess()) {
                response.data?.let { versionsDto ->
                    ApiResult.Success(versionsDto)
                } ?: run {
                    ApiResult.Failure(response.result.resultCode, response.result.message)
                }
            } else {
                ApiResult.Failure(response.result.resultCode, response.result.message)
            }
        } catch (e: Exception) {
            ApiResult.Failure(exception = e)
        }
    }

    // Advances the stored progress by 5 every 300 ms while it lies between 50 and 90.
    suspend fun getProgress(key: String, onProgress: (suspend (progress: Int) -> Unit)?) {
        delay(300L)
        // The `!!` needs an entry for key, which uploadFile creates before any progress callback
        // can call this. Trace from 50: it reports 55, 60, up to 90 and recurses each time, then
        // reports 95 and stops because 95 is outside 50..90.
        progressMap[key] = progressMap[key]!! + 5
        val keyProgress = progressMap[key]
        if (keyProgress != null) {
            onProgress?.invoke(progressMap[key] ?: 0)
            if (keyProgress in 50..90) {
                getProgress(key, onProgress)
            }
        }
    }

    suspend fun getUserProfile(userId: String): ApiResult<GetProfileResponse> {
        return try {
            // The app's current language, as the data store holds it.
            val locale = appDataStoreManager.getLanguage()
            // The same id is sent under both the userid and userId fields, with the language tag
            // as locale.
            val req = UserProfileRequest(
                userid = userId,
                userId = userId,
                locale = locale.tag
            )
            val jwtToken = appDataStoreManager.readNonNullValue("jwt_token")
            val response = profileApi.getUserProfile(jwtToken = jwtToken, request = req)
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(e.code(), e.message(), exception = e)
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = "${e.javaClass.simpleName}: ${e.message}",
                    exception = e
                )
            }
        }
    }

    suspend fun updateUserProfile(editProfile: Profile): ApiResult<ApiResponse> {
        return try {
            val jwtToken = appDataStoreManager.readNonNullValue("jwt_token")
            // Maps username to growthbookId, phone to deviceId and userAvatar to customAttributes.
            val updateProfileRequest = UpdateProfileRequest(
                growthbookId = editProfile.username,
                deviceId = editProfile.phone,
                customAttributes = editProfile.userAvatar
            )
            val response = profileApi.updateUserProfile(
                jwtToken = jwtToken,
                updateProfileRequest = updateProfileRequest
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(e.code(), e.message(), exception = e)
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = "${e.javaClass.simpleName}: ${e.message}",
                    exception = e
                )
            }
        }
    }

    suspend fun uploadFile(
        sourceUri: Any,
        uploadType: UploadFileQuality,
        originalFileName: String,
        videoMimeType: String,
        fileType: String,
        onProgress: (suspend (progress: Int) -> Unit)?
    ): ApiResult<UploadFileResponse> {
        return try {
            // Creates the entry that getProgress dereferences with `!!`, and resets any earlier
            // run for the same file name.
            progressMap[originalFileName] = 0
            val jwtToken = appDataStoreManager.readNonNullValue("jwt_token")
            val vodToken =
                fileApi.getVodToken(
                    jwtToken,
                    originalFileName,
                    videoMimeType
                )

            if(vodToken.result.isSuccess()) {
                val bearer = "Bearer ${vodToken.data?.token ?: ""}"
                // A success reply with no uploadUrl still returns a Failure, using the token
                // reply's code and message.
                val uploadUrl = vodToken.data?.uploadUrl
                    ?: return ApiResult.Failure(vodToken.result.resultCode, vodToken.result.message, data = vodToken.data)

                // jo is the upload reply. It is null when openInputStream returns null. For a
                // sourceUri that is neither String nor Uri, it is an empty JsonObject, which
                // yields an empty URL list.
                val jo = when (sourceUri) {
                    is String -> {
                        // Convert from "file://" to "/storage/..."
                        val filePath = UriPathResolver.getFilePathFromUri(context, Uri.parse(sourceUri)) ?: ""
                        // If the path cannot be resolved, this becomes File("").
                        val initialFile = File(filePath)
                        // The authority must match a FileProvider declared in the manifest.
                        // getUriForFile throws IllegalArgumentException for a file outside its
                        // configured paths, and the outer catch returns that as a Failure.
                        val fileUri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".provider",
                            initialFile
                        )
                        // The content Uri is used only for the MIME type and the log. The part
                        // body streams from the File itself.
                        val mimeType = context.contentResolver.getType(fileUri) ?: "image/jpeg"
                        AppLogger.logInfo("PROFILE", "uploadImage $fileUri $mimeType")
                        val body = MultipartBody.Part.createFormData(
                            "file",
                            initialFile.name,
                            initialFile.asRequestBody(mimeType.toMediaType())
                        )
                        fileApi.upload(uploadUrl, bearer, fileType, body)
                    }

                    is Uri -> {
                        context.contentResolver.openInputStream(sourceUri)?.use {
                            // Reads the whole stream into memory, so the request body knows its
                            // size up front.
                            val bytes = it.readBytes()
                            // Each percentage is written and reported on scope. Once a reported
                            // value reaches 50, a getProgress chain is started to move the value
                            // forward in steps of 5.
                            val progressCallback: (Int) -> Unit = { percentage: Int ->
                                scope.launch {
                                    progressMap[originalFileName] = percentage
                                    onProgress?.invoke(percentage)
                                    if ((progressMap[originalFileName] ?: 0) >= 50) {
                                        getProgress(originalFileName, onProgress)
                                    }
                                }
                            }
                            val requestBody = UploadRequestBody(
                                videoMimeType.toMediaType(),
                                bytes.size,
                                bytes,
                                progressCallback
                            )
                            val body = MultipartBody.Part.createFormData("file", originalFileName, requestBody)
                            fileApi.upload(uploadUrl, bearer, fileType, body)
                        }
                    }

                    else -> JsonObject() //No upload
                }

                AppLogger.logInfo("http.upload", "uploadFileToNewBE $jo")
                val imageUrls =
                    jo?.let { getJsonElement(it, "body") }?.asJsonObject?.let {
                        getJsonElement(it, "image_url")
                    }

                val fileUrls = imageUrls?.asJsonArray?.map { it.asString } ?: emptyList()
                // Picks the entry by ordinal: low is 0, medium is 1, original is 2. For example,
                // ["a","b","c"] with medium gives "b". An array shorter than the needed index
                // throws, and the catch returns that as a Failure.
                val url = when (uploadType) {
                    UploadFileQuality.low -> fileUrls[UploadFileQuality.low.ordinal]
                    UploadFileQuality.medium -> fileUrls[UploadFileQuality.medium.ordinal]
                    else -> fileUrls[UploadFileQuality.original.ordinal]
                } ?: ""
                // This runs on scope, so 100 may be written and reported after the Success below
                // has already been returned.
                scope.launch {
                    progressMap[originalFileName] = 100
                    onProgress?.invoke(100)
                }
                // The chosen URL fills both URL fields of UploadFileData, and the full list is
                // passed as the third.
                ApiResult.Success(
                    UploadFileResponse(
                        UploadFileData(
                            url,
                            url,
                            fileUrls),
                        ResultDto(201000, "Success")
                    )
                )
            }
            else {
               // A non-success token reply is returned as a Failure with its code, message and
               // data.
               ApiResult.Failure(vodToken.result.resultCode, vodToken.result.message, data = vodToken.data)
            }
        } catch (ex: Exception) {
            // Any exception from token, file or parsing steps is logged and returned as a Failure.
            AppLogger.logError("http.upload", "uploadFileToNewBE: Error: ${ex.message}", ex)
            ApiResult.Failure(exception = ex)
        }
    }

    /**
     * uploadFile uses the declaration order as indexes into image_url, so reordering these entries
     * changes which URL is returned.
     */
    enum class UploadFileQuality {
        low,
        medium,
        original
    }
}
