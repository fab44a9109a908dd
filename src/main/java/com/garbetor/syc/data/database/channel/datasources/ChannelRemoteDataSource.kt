/*
 * Wraps each channel endpoint of ChannelApi in a suspend call that returns an ApiResult instead of
 * throwing. Every method takes the same path: read stored values from AppDataStoreManager, build
 * the request object, call the API with the jwt_token value, and wrap the response as Success.
 * Failures are split by type: an HttpException keeps its status code and message, while any other
 * exception gets one fixed code and a message built by ErrorMessages. getChannelVideos only
 * renames parameters and forwards to fetchChannelVideos.
 */
package com.garbetor.syc.data.database.channel.datasources

import com.garbetor.syc.data.datastore.AppDataStoreManager
import errors.ErrorMessages
import remote.ChannelApi
import app.request3.ChannelDetailsRequest
import app.request3.ChannelFollowRequest
import app.request3.ChannelGetCategoriesVideosRequest
import app.request3.ChannelGetVideosRequest
import app.channel.ChannelFollowResponse
import app.channel.ChannelGetDetailResponse
import app.channel.ChannelGetVideosResponse
import api.result.ApiResult
import retrofit2.HttpException
import util.StringUtils

/**
 * Keeps no state besides the API and the data store; each call reads the token again rather than
 * holding it.
 */
class ChannelRemoteDataSource(
	private val api: ChannelApi,
	private val dataStore: AppDataStoreManager
) {
	suspend fun fetchChannelDetails(cmd: String, channelId: String): ApiResult<ChannelGetDetailResponse> {
		return try {
			// The store reads sit inside the try, so a failing read also ends as a Failure with
			// the non-HTTP code rather than throwing to the caller.
			val lan = dataStore.readNonNullValue("en-US")
			val request = ChannelDetailsRequest(channelId, lan, cmd)
			val token = dataStore.readNonNullValue("jwt_token")
			val response = api.getChannelDetails(token, request)
			ApiResult.Success(response)
		}catch (e: Exception){
			// For an HTTP error such as a 404 reply, errCode is 404 and errMessage is the status
			// message of that response.
			if (e is HttpException) {
				ApiResult.Failure(
					errCode = e.code(),
					errMessage = e.message(),
					exception = e,
				)
			} else {
				ApiResult.Failure(
					// code reported for failures that are not HTTP errors
					errCode = 199929991,
					errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
					exception = e,
				)
			}
		}
	}
	suspend fun fetchChannelVideos(
		channelId: String,
		num: Int,
		cmd: String,
		allowTextString: Boolean,
		ascending: Boolean,
		sycIndexId: String,
	): ApiResult<ChannelGetVideosResponse> {
		return try {
			val lan = dataStore.readNonNullValue("en-US")
			// The arguments go into ChannelGetVideosRequest in an order that differs from this
			// method's parameter order, so a change to either list needs the other checked.
			val request = ChannelGetVideosRequest(
				channelId,
				ascending,
				num,
				allowTextString,
				cmd,
				lan,
				sycIndexId,
			)
			val token = dataStore.readNonNullValue("jwt_token")
			val response = api.getChannelVideos(token, request)
			ApiResult.Success(response)
		}catch (e: Exception){
			if (e is HttpException) {
				ApiResult.Failure(
					errCode = e.code(),
					errMessage = e.message(),
					exception = e,
				)
			} else {
				ApiResult.Failure(
					errCode = 199929991,
					errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
					exception = e,
				)
			}
		}
	}

	/**
	 * One page of a channel's videos under the names the channel page uses: page is the page size,
	 * useCache asks for descriptions, forceRefresh for oldest first, sortOrder is the command and
	 * startKey the page to start from.
	 */
	suspend fun getChannelVideos(
		channelId: String,
		page: Int,
		useCache: Boolean,
		forceRefresh: Boolean,
		sortOrder: String,
		startKey: String,
	): ApiResult<ChannelGetVideosResponse> =
		fetchChannelVideos(channelId, page, sortOrder, useCache, forceRefresh, startKey)

	/**
	 * HttpException is caught in its own block first, so a 401 reports the fixed text
	 * "Unauthorized" while other statuses keep the response's message; the Exception block below
	 * then handles the non-HTTP failures.
	 */
	suspend fun followChannel(channelId: String): ApiResult<ChannelFollowResponse> = try {
		val request = ChannelFollowRequest(channelId)
		val token = dataStore.readNonNullValue("jwt_token")
		val response = api.followChannel(token, request)
		ApiResult.Success(response)
	} catch (e: HttpException) {
		when{
			e.code() == 401 -> {
				ApiResult.Failure(errCode = e.code(), errMessage = "Unauthorized", exception = e)
			}
			else ->{
				ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
			}
		}
	} catch (e: Exception){
		if (e is HttpException) {
			ApiResult.Failure(
				errCode = e.code(),
				errMessage = e.message(),
				exception = e,
			)
		} else {
			ApiResult.Failure(
				errCode = 199929991,
				errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
				exception = e,
			)
		}
	}

	/**
	 * Same flow as followChannel, but calls unfollowChannel on the API with the same
	 * ChannelFollowRequest and response type.
	 */
	suspend fun unfollowChannel(channelId: String): ApiResult<ChannelFollowResponse> = try {
		val request = ChannelFollowRequest(channelId)
		val token = dataStore.readNonNullValue("jwt_token")
		val response = api.unfollowChannel(token, request)
		ApiResult.Success(response)
	} catch (e: HttpException) {
		when{
			e.code() == 401 -> {
				ApiResult.Failure(errCode = e.code(), errMessage = "Unauthorized", exception = e)
			}
			else ->{
				ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
			}
		}
	} catch (e: Exception){
		if (e is HttpException) {
			ApiResult.Failure(
				errCode = e.code(),
				errMessage = e.message(),
				exception = e,
			)
		} else {
			ApiResult.Failure(
				errCode = 199929991,
				errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
				exception = e,
			)
		}
	}

	/**
	 * Takes several channel ids at once, and sycIndexId may be null here, unlike the
	 * single-channel fetch.
	 */
	suspend fun fetchCategoryChannelVideos(
		channelIds: List<String>,
		ascending: Boolean,
		num: Int,
		allowTextString: Boolean,
		sycIndexId: String?
	): ApiResult<ChannelGetVideosResponse> {
		return try {
			val lan = dataStore.readNonNullValue("en-US")
			// sycIndexId becomes a one-element list, or an empty list when it is null; for example
			// "abc" gives ["abc"] and null gives [].
			val request = ChannelGetCategoriesVideosRequest(
				channelIds,
				num,
				allowTextString,
				ascending,
				lan,
				if (sycIndexId != null) listOf(sycIndexId) else emptyList()
			)
			val token = dataStore.readNonNullValue("jwt_token")
			val response = api.getCategoryChannelVideos(token, request)
			ApiResult.Success(response)
		}catch (e: Exception){
			if (e is HttpException) {
				ApiResult.Failure(
					errCode = e.code(),
					errMessage = e.message(),
					exception = e,
				)
			} else {
				ApiResult.Failure(
					errCode = 199929991,
					errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
					exception = e,
				)
			}
		}
	}
}
