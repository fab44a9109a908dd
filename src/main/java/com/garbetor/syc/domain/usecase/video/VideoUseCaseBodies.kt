package com.garbetor.syc.domain.usecase.video

import api.result.ApiResult
import app.model.VideoItem
import app.playlist.VideoUrlData
import app.request3.RelatedVideosRequest
import errors.ErrorMessages
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.HttpException
import util.StringUtils

/**
 * The related videos of videoId, limit to a page; filter is the paging key (the start_key of the
 * page before, null for the first page). The next page's key comes back as additionalData.
 */
suspend fun fetchRelatedVideos(
    useCase: VideoFetchRelatedUseCase,
    videoId: String,
    limit: Int,
    filter: String?,
): ApiResult<List<VideoItem>> = try {
    val authorization: String = useCase.dataStore.readValue("jwt_token") ?: ""
    val language = useCase.dataStore.getLanguage().tag
    val response = useCase.api.getRelatedVideos(authorization, RelatedVideosRequest(videoId, limit, language, filter, false, 0))
    val result = response.result
    if (result.isSuccess()) {
        val data = response.data
        val videos = data.list.orEmpty().map { it.toVideoItem() }
        ApiResult.Success(useCase.attachVideoTimestampsLiveDataUseCase(videos), data.startKey)
    } else {
        ApiResult.Failure(errCode = result.resultCode, errMessage = result.message)
    }
} catch (e: HttpException) {
    ApiResult.Failure.fromHttpException(e)
} catch (e: Exception) {
    if (e is CancellationException) throw e
    ApiResult.Failure(errCode = 199929991, errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")), exception = e)
}

/**
 * The stream of videoItem at quality (sent as the request's no_360 value). As in the settings
 * store's "isDRMEnabled" (true in any case; missing is false), the request is signed. A server
 * failure keeps the data that came back.
 */
suspend fun fetchVideoUrl(useCase: VideoGetUrlUseCase, videoItem: VideoItem, quality: Int): ApiResult<VideoUrlData> {
    val isDRMEnabled = useCase.getPrefValueUseCase.store.readValue("isDRMEnabled")?.toBoolean() ?: false
    return when (val response = useCase.videosRepository.fetchVideoUrl(videoItem.id, quality, isDRMEnabled)) {
        is ApiResult.Success -> {
            val result = response.data.result
            if (result.isSuccess()) {
                ApiResult.Success<VideoUrlData>(response.data.data)
            } else {
                ApiResult.Failure(errCode = result.resultCode, errMessage = result.message, data = response.data.data)
            }
        }
        is ApiResult.Failure -> response
        is ApiResult.Loading -> response
    }
}

/** Kotlin callers' form of the default-argument entry point: limit 11, first page. */
suspend fun VideoFetchRelatedUseCase.fetchRelated(videoId: String, limit: Int = 11, filter: String? = null): ApiResult<List<VideoItem>> =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        VideoFetchRelatedUseCase.fetchRelated(this, videoId, limit, filter, continuation, 0)
    }

/** Kotlin callers' form of the default-argument entry point: quality 1. */
suspend fun VideoGetUrlUseCase.getUrl(videoItem: VideoItem, quality: Int = 1): ApiResult<VideoUrlData> =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        VideoGetUrlUseCase.getUrl(this, videoItem, quality, continuation, 0)
    }

/** Kotlin callers' form with the default refresh (true). */
suspend fun VideoCheckPurchasedUseCase.checkPurchased(video: VideoItem): Boolean = checkPurchased(video, true)
