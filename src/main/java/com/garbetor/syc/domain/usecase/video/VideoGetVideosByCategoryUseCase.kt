/*
 * Loads one page of videos in a category from either the new or the old video API on the IO
 * dispatcher, using the stored jwt_token and language. Each page is mapped to VideoItems, given
 * timestamp data by VideoTimestampAttachToListUseCase, and returned with the response's paging
 * key. Any Exception raised inside the try becomes a Failure instead of propagating.
 */
package com.garbetor.syc.domain.usecase.video

import util.StringUtils
import api.result.ApiResult
import app.model.VideoItem
import app.request3.GetVideosByCategoryRequest
import app.video.remote.VideoApi
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import errors.ErrorMessages
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import newapi.NewVideoApi

class VideoGetVideosByCategoryUseCase @Inject constructor(
    private val api: NewVideoApi,
    private val oldApi: VideoApi,
    private val attachVideoTimestampsLiveData: VideoTimestampAttachToListUseCase,
    private val dataStore: AppDataStoreManager
) {

    suspend operator fun invoke(
        categoryId: String,
        isFullVideos: Boolean = false,
        itemsPerPage: Int = 30,
        startKey: String? = null,
        useNewApi: Boolean = true,
        withDesc: Boolean = false,
        orderBy: String = "date",
        sortOrder: String = "desc",
        byWeb: Boolean = true
    ): ApiResult<List<VideoItem>> {
        return withContext(Dispatchers.IO) {
            try {
                // When no token is stored, the request still goes out with an empty authorization
                // string.
                val authorization: String = dataStore.readValue("jwt_token") ?: ""
                val language = dataStore.getLanguage()
                // The first five arguments are positional, so their order must match
                // GetVideosByCategoryRequest's constructor. The rest are passed by name.
                val data = GetVideosByCategoryRequest(
                    categoryId,
                    itemsPerPage,
                    language.tag,
                    startKey,
                    isFullVideos,
                    withDesc = withDesc,
                    orderBy = orderBy,
                    sortOrder = sortOrder,
                    byWeb = byWeb
                )
                // Both APIs receive the same authorization and request object, so useNewApi only
                // selects which endpoint is called.
                val response = if (useNewApi) {
                    api.getVideosByCategory(authorization, data)
                } else {
                    oldApi.getVideosByCategory(authorization, data)
                }
                // A non-success result code in the body becomes a Failure carrying the server's
                // code and message.
                if (response.result.isSuccess()) {
                    response.data.run {
                        // Inside this inner run the receiver is the mapped list; the paging key is
                        // the response data's (a bare startKey would be the parameter).
                        list.map { it.toVideoItem() }.run {
                            // additionalData carries the response's startKey, the same kind of
                            // value this use case accepts as startKey for a following request.
                            ApiResult.Success(
                                data = attachVideoTimestampsLiveData(this),
                                additionalData = response.data.startKey
                            )
                        }
                    }
                } else {
                    ApiResult.Failure(
                        errCode = response.result.resultCode,
                        errMessage = response.result.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // HTTP errors keep their status code and message. Any other exception gets the
                // fixed code 199929991 and a message built by ErrorMessages.describe.
                if (e is HttpException) {
                    ApiResult.Failure(
                        errCode = e.code(),
                        errMessage = e.message(),
                        exception = e
                    )
                } else {
                    ApiResult.Failure(
                        errCode = 199929991,
                        errMessage = ErrorMessages.describe(
                            e,
                            StringUtils.prefix(e, ": ")
                        ),
                        exception = e
                    )
                }
            }
        }
    }

}
