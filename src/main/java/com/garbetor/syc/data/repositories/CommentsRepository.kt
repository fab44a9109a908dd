/*
 * Sends comment requests to CommentApi (fetch by video, fetch by parent id, add, like, delete),
 * reading a token from dataStore for each one, and wraps every outcome in ApiResult. The two fetch
 * methods check the response's resultDto. On success they rebuild the page, merging likedByMe with
 * likeCache, the in-memory LRU that only guest likes in likeComment fill, so a guest sees their
 * own likes on later fetches. addComment and deleteComment wrap the raw response as Success
 * without checking resultDto. HttpException goes through ApiResult.Failure.failBuilder in every
 * method, except addComment, which gives 401 its own message.
 */
package com.garbetor.syc.data.repositories

import android.util.LruCache
import com.garbetor.syc.data.datastore.AppDataStoreManager
import app.comment.CommentApi
import json.pretty.GsonPrettyPrinter
import app.format.AppLogger
import app.comment2.CommentDto
import app.comment2.CommentsResultDto
import app.comment.request.AddCommentRequestBody
import app.comment.request.DeleteCommentRequestBody
import app.comment.request.LikeCommentRequestBody
import app.comment.request.VideoCommentsRequestBody
import app.comment.response.AddCommentResponse
import app.comment.response.GetCommentsResponse as CommentsResponse
import app.comment.response.DeleteCommentResponse
import app.comment.response.SetLikeCommentResponse as LikeCommentResponse
import api.result.ApiResult
import retrofit2.HttpException
import app.channel.status.ResultDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps CommentApi and reads the token from dataStore on each call. Every Exception except a
 * CancellationException, which is rethrown, is turned into an ApiResult.Failure.
 */
class CommentsRepository(
    private val commentsApi: CommentApi,
    private val dataStore: AppDataStoreManager
) {
    /**
     * Log tag for the AppLogger calls in fetchParentComments, likeComment and deleteComment.
     */
    private val TAG = "CommentsRepository"

    // Comment ids liked locally by a guest, with the time of the like; holds at most 100 entries
    private val likeCache: LruCache<String, Long> = LruCache(100)

    /** The guest comment-like cache, as sign-out reaches it to drop the signed-in user's entries. */
    internal val commentsCache: LruCache<String, Long> get() = likeCache

    suspend fun fetchComments(
        startKey: String,
        videoId: String,
        pageSize: Int,
        sortBy: String
    ): ApiResult<CommentsResponse> {
        try {
            // lan is read from dataStore on each call rather than kept in a field, so a value
            // changed there is used by the next page request.
            val requestBody = VideoCommentsRequestBody(
                startKey = startKey,
                pageSize = pageSize,
                sortBy = sortBy,
                videoId = videoId,
                lan = dataStore.readNonNullValue("en-US")
            )
            // The token is read fresh for each request, so a token changed in dataStore is picked
            // up by the next call.
            val commentsResponse = commentsApi.getCommentsByVideoId(
                token = dataStore.readNonNullValue("jwt_token"),
                body = requestBody
            )
            val responseResult = commentsResponse.resultDto
            // Data is read and rebuilt only on success. For example, a comment with likedByMe =
            // null whose id is in likeCache comes back with likedByMe = true, and one with
            // likedByMe = false and no cache entry comes back false.
            if (responseResult.isSuccess()) {
                // likedByMe is kept from the server or set from likeCache, and cache entries are
                // added only by guest likes in likeComment. A cache
                // lookup also counts as a use, so listed comments are the last to be evicted once
                // there are more than 100 entries.
                val allRequestedList: List<CommentDto>? =
                    commentsResponse.data.list?.map { comment ->
                        comment.copy(likedByMe = comment.likedByMe == true || likeCache[comment.commentId] != null)
                    }
                // total and startKey pass through unchanged; only the list is replaced, and a null
                // list stays null.
                val data = CommentsResultDto(
                    total = commentsResponse.data.total,
                    list = allRequestedList,
                    startKey = commentsResponse.data.startKey
                )
                val result = CommentsResponse(data, responseResult)
                return ApiResult.Success(result)
            } else {
                // A failed resultDto becomes Failure carrying the server's resultCode and message,
                // and data is not read at all.
                return ApiResult.Failure(
                    errCode = responseResult.resultCode,
                    errMessage = responseResult.message
                )
            }
        } catch (httpe: HttpException) {
            // This catch comes before the general handler, so every HTTP error status ends here,
            // with code and message as failBuilder derives them.
            return ApiResult.Failure.failBuilder(httpe)
        } catch (e: Exception) {
            // In coroutines, cancellation arrives as a CancellationException, which is an
            // Exception; rethrowing it lets the cancel reach the caller instead of being reported
            // as a failure.
            if (e is CancellationException) throw e
            // Any other error, such as a network or parsing error, gets this fixed code and a
            // message made of the exception's simple class name and its message, e.g.
            // "IOException: timeout".
            val errCode = 199929991
            return when (e) {
                is HttpException -> ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e
                )

                else -> ApiResult.Failure(
                    errCode = errCode,
                    errMessage = "${e.javaClass.simpleName}: ${e.message}",
                    exception = e
                )
            }
        }
    }

    /**
     * Follows the same flow as fetchComments, but the request carries parentId instead of videoId
     * and goes to getCommentsByParentId, returning a page of comments under that parent.
     */
    suspend fun fetchParentComments(
        startKey: String,
        parentId: String,
        pageSize: Int,
        sortBy: String
    ): ApiResult<CommentsResponse> {
        try {
            val requestBody = VideoCommentsRequestBody(
                startKey = startKey,
                pageSize = pageSize,
                sortBy = sortBy,
                parentId = parentId,
                lan = dataStore.readNonNullValue("en-US")
            )
            val commentsResponse = commentsApi.getCommentsByParentId(
                token = dataStore.readNonNullValue("jwt_token"),
                body = requestBody
            )
            // The request is logged only after the call returns normally, so a request that throws
            // is never logged; the JSON string is built on each call before logDebug receives it.
            AppLogger.logDebug(TAG, "fetchParentComments request: ${GsonPrettyPrinter.INSTANCE.toPrettyJson(requestBody)}")
            val responseResult = commentsResponse.resultDto
            if (responseResult.isSuccess()) {
                // Uses the same likedByMe merge with likeCache as fetchComments.
                val allRequestedList: List<CommentDto>? =
                    commentsResponse.data.list?.map { comment ->
                        comment.copy(likedByMe = comment.likedByMe == true || likeCache[comment.commentId] != null)
                    }
                val data = CommentsResultDto(
                    total = commentsResponse.data.total,
                    list = allRequestedList,
                    startKey = commentsResponse.data.startKey
                )
                val result = CommentsResponse(data, responseResult)
                return ApiResult.Success(result)
            } else {
                return ApiResult.Failure(
                    errCode = responseResult.resultCode,
                    errMessage = responseResult.message
                )
            }
        } catch (httpe: HttpException) {
            return ApiResult.Failure.failBuilder(httpe)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errCode = 199929991
            return when (e) {
                is HttpException -> ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e
                )

                else -> ApiResult.Failure(
                    errCode = errCode,
                    errMessage = "${e.javaClass.simpleName}: ${e.message}",
                    exception = e
                )
            }
        }
    }

    /**
     * Posts a comment and returns the server response as Success without looking at its resultDto,
     * so a server-side rejection reaches callers as Success.
     */
    suspend fun addComment(
        parentCommentId: String,
        replyUserId: String,
        videoId: String,
        content: String
    ): ApiResult<AddCommentResponse> {
        try {
            // Reading lan and the token happens inside the try, so a failure there is reported
            // like any other non-HTTP error.
            val lan = dataStore.readNonNullValue("en-US")
            val requestBody = AddCommentRequestBody(
                content = content,
                parentCommentId = parentCommentId,
                videoId = videoId,
                replyUserId = replyUserId,
                lan = lan
            )

            val accessToken = dataStore.readNonNullValue("jwt_token")

            val response = commentsApi.addComment(
                token = accessToken,
                body = requestBody
            )

            return ApiResult.Success(response)
        } catch (httpe: HttpException) {
            val errCode = httpe.code()
            // A 401 gets a fixed "Unauthorized" message with the status kept as errCode; every
            // other status goes through failBuilder as in the other methods.
            return when (errCode) {
                401 -> ApiResult.Failure(
                    errCode = errCode,
                    errMessage = "Unauthorized",
                    exception = httpe
                )

                else -> {
                    ApiResult.Failure.failBuilder(httpe)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errCode = 199929991
            return when (e) {
                is HttpException -> ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e
                )

                else -> ApiResult.Failure(
                    errCode = errCode,
                    errMessage = "${e.javaClass.simpleName}: ${e.message}",
                    exception = e
                )
            }
        }
    }

    /**
     * Sends the like or unlike to the server for every user; what is returned then depends on
     * whether dataStore's user id is exactly "guest".
     */
    suspend fun likeComment(commentId: String, isLike: Boolean): ApiResult<LikeCommentResponse> {
        try {
            val userId = dataStore.getUserId()
            val isGuest = userId == "guest"

            val body = LikeCommentRequestBody(
                commentId = commentId,
                isLike = isLike
            )
            val token = dataStore.readNonNullValue("jwt_token")
            val commentsResponse = commentsApi.setLikeComment(
                token = token,
                body = body
            )
            val responseResult = commentsResponse.resultDto
            // A failed resultDto becomes Failure for guests and signed-in users alike, and
            // likeCache is left untouched.
            if (responseResult.isSuccess()) {

                // A guest's likes are only remembered locally
                return if(isGuest){
                    // For a guest like, put stores the id, or refreshes its time and makes it most
                    // recent if it is already present, and a new response carrying
                    // ResultDto.SUCCESS replaces the server's.
                    if(isLike) {
                        likeCache.put(commentId, System.currentTimeMillis())
                        AppLogger.logInfo(TAG, "put() $commentId")
                        val result = LikeCommentResponse(resultDto = ResultDto.SUCCESS)
                        ApiResult.Success(result)
                    }else {
                        // A guest unlike returns Failure and removes nothing from likeCache, so
                        // later fetches still mark that comment liked.
                        ApiResult.Failure(errMessage = "Already liked")
                    }
                }else {
                    // Signed-in users get the server response as it came, and likeCache is not
                    // written.
                    ApiResult.Success(commentsResponse)
                }
            } else {
                return ApiResult.Failure(
                    errCode = responseResult.resultCode,
                    errMessage = responseResult.message
                )
            }
        } catch (httpe: HttpException) {
            return ApiResult.Failure.failBuilder(httpe)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errCode = 199929991
            return when (e) {
                is HttpException -> ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e
                )

                else -> ApiResult.Failure(
                    errCode = errCode,
                    errMessage = "${e.javaClass.simpleName}: ${e.message}",
                    exception = e
                )
            }
        }
    }

    /**
     * Deletes by comment id and, like addComment, wraps the raw response as Success without
     * checking resultDto.
     */
    suspend fun deleteComment(commentId: String): ApiResult<DeleteCommentResponse> {
        try {
            val body = DeleteCommentRequestBody(
                commentId = commentId
            )
            // The body is logged before the call, so every attempt is logged even when the request
            // then fails.
            AppLogger.logInfo(TAG, "deleteComment() $body")
            val commentsResponse = commentsApi.deleteComment(
                token = dataStore.readNonNullValue("jwt_token"),
                body = body
            )
            return ApiResult.Success(commentsResponse)
        } catch (httpe: HttpException) {
            return ApiResult.Failure.failBuilder(httpe)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errCode = 199929991
            return when (e) {
                is HttpException -> ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e
                )

                else -> ApiResult.Failure(
                    errCode = errCode,
                    errMessage = "${e.javaClass.simpleName}: ${e.message}",
                    exception = e
                )
            }
        }
    }
}
