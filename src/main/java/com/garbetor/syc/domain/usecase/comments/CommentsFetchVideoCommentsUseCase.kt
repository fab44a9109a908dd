/*
 * Fetches a page of a video's comments through CommentsRepository.fetchComments and maps the
 * response body's data to CommentsResult. The result handling matches the parent-id fetch.
 * isSuccess decides between the mapped Success and a Failure built from resultDto, and repository
 * Failure or Loading values are forwarded as-is.
 */
package com.garbetor.syc.domain.usecase.comments

import api.result.ApiResult
import com.garbetor.syc.data.repositories.CommentsRepository
import kotlinx.coroutines.coroutineScope
import app.model.CommentsResult
import prefs.PrefsRepository
import util.isSuccess

class CommentsFetchVideoCommentsUseCase(
    private val repository: CommentsRepository,
    sessionPrefs: PrefsRepository
) {

    suspend fun fetchVideoComments(
        videoId: String,
        parentId: String,
        pageCount: Int,
        token: String
    ): ApiResult<CommentsResult> {

        return coroutineScope {
            // As with fetchParentComments, parentId is passed first and videoId second, which
            // differs from this method's own parameter order.
            when (val response = repository.fetchComments(parentId, videoId, pageCount, token)) {
                is ApiResult.Success -> {
                    if (response.isSuccess()) {
                        ApiResult.Success(response.data.data.toModel())
                    } else {
                        ApiResult.Failure(
                            errCode = response.data.resultDto.code,
                            errMessage = response.data.resultDto.message
                        )
                    }
                }

                is ApiResult.Failure -> response

                is ApiResult.Loading -> response
            }
        }
    }
}
