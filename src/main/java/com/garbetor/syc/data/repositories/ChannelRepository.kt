/*
 * Puts a remote and a local channel source behind suspend calls that return ApiResult values.
 * Category video pages go straight to the remote source. Channel details come from the local store
 * unless a refresh is forced; a forced refresh saves the remote detail locally first, then reads
 * the local live data back. Follow and unfollow change the local state first, then call the
 * remote, and undo the local change when the remote result is not a success.
 */
package com.garbetor.syc.data.repositories

import checks.ResultChecks
import api.result.ApiResult
import app.channel.ChannelFollowResponse
import app.channel.ChannelGetDetailResponse
import app.channel.ChannelGetVideosResponse
import app.channel.status.ResultDto
import com.garbetor.syc.data.database.channel.datasources.ChannelLocalDataSource
import com.garbetor.syc.data.database.channel.datasources.ChannelRemoteDataSource
import com.garbetor.syc.data.datastore.AppDataStoreManager
import errors.ErrorMessages
import retrofit2.HttpException
import channels.ChannelStorage
import util.StringUtils

class ChannelRepository(
    private val localeProvider: ChannelStorage,
    private val remoteDataSource: ChannelRemoteDataSource,
    private val localDataSource: ChannelLocalDataSource,
    private val dataStoreManager: AppDataStoreManager
) {
    /** The remote source, for callers that page a channel's videos directly. */
    val dataSource: ChannelRemoteDataSource get() = remoteDataSource

    suspend fun fetchCategoryVideos(
        categoryIds: List<String>,
        page: Int,
        useCache: Boolean,
        forceRefresh: Boolean,
        sortOrder: String
    ): ApiResult<ChannelGetVideosResponse> {
        val language = dataStoreManager.getLanguage()

        // The arguments are passed in a different order than this method receives them: useCache
        // comes before page.
        return remoteDataSource.fetchCategoryChannelVideos(categoryIds, useCache, page, forceRefresh, sortOrder)
    }

    suspend fun fetchChannelDetails(
        channelId: String,
        slug: String,
        forceRefresh: Boolean
    ): ApiResult<ChannelGetDetailResponse> {
        return try {
            // Without a forced refresh, the response carries only the locally stored live data and
            // no remote detail.
            if (!forceRefresh) {
                val result = localDataSource.fetchChannelDetails(channelId) as ApiResult.Success
                ApiResult.Success(
                    ChannelGetDetailResponse(
                        result = ResultDto(201000),
                        liveData = result.data.liveData
                    )
                )
            } else {
                when (val result = remoteDataSource.fetchChannelDetails(slug, channelId)) {
                    is ApiResult.Success -> {
                        // The channel is saved before the local read below, so that read returns
                        // live data for the channel just fetched, next to the fresh remote detail.
                        localDataSource.saveChannel(result.data.data.toChannelInfo())

                        val videos = localDataSource.fetchChannelDetails(channelId) as ApiResult.Success
                        ApiResult.Success(
                            ChannelGetDetailResponse(
                                result = ResultDto(201000),
                                data = result.data.data,
                                liveData = videos.data.liveData
                            )
                        )
                    }

                    else -> result

                }
            }
        } catch (httpException: HttpException) {
            // HTTP errors become failures built from the exception itself. Any other exception
            // falls to the next catch.
            ApiResult.Failure.fromHttpException(httpException)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e
                )
            } else {
                // Other exceptions get a fixed error code and a message described from the
                // exception.
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e
                )
            }
        }
    }

    suspend fun followChannel(channelId: String): ApiResult<ChannelFollowResponse> {
        // The local state is set before the network answers, so it already shows the follow; it is
        // reverted below if the remote call does not succeed.
        localDataSource.followChannel(channelId)
        val result = remoteDataSource.followChannel(channelId)

        // Revert the local follow state depending on the remote result
        if (ResultChecks.isNotSuccess(result)) {
            localDataSource.unfollowChannel(channelId)
        }

        return result
    }

    suspend fun unfollowChannel(channelId: String): ApiResult<ChannelFollowResponse> {
        // This mirrors followChannel. The unfollow is applied locally up front and is followed
        // again if the remote result is not a success.
        localDataSource.unfollowChannel(channelId)
        val result = remoteDataSource.unfollowChannel(channelId)

        // Revert the local follow state depending on the remote result
        if (ResultChecks.isNotSuccess(result)) {
            localDataSource.followChannel(channelId)
        }

        return result
    }
}
