/*
 * Deletes a comment through CommentsRepository.deleteComment and, on success, hands back the
 * commentId the caller passed in. A Success whose isSuccess check fails becomes a Failure, and
 * repository Failure and Loading values are returned as they are.
 */
package com.garbetor.syc.domain.usecase.comments

import api.result.ApiResult
import com.garbetor.syc.data.repositories.CommentsRepository
import kotlinx.coroutines.coroutineScope
import util.isSuccess

class CommentsDeleteVideoCommentUseCase(private val repository: CommentsRepository) {
    suspend fun deleteVideoComment(
        commentId: String
    ): ApiResult<String> {
        return coroutineScope {
            when (val response = repository.deleteComment(commentId)) {
                is ApiResult.Success -> {
                    if (response.isSuccess()) {
                        // The id comes from the argument, not the response body, so only the
                        // isSuccess check decides the outcome.
                        ApiResult.Success(
                            commentId
                        )
                    } else {
                        // Unlike the add and fetch use cases, the error fields here are read from
                        // data.error rather than data.resultDto.
                        ApiResult.Failure(
                            errCode = response.data.error.code,
                            errMessage = response.data.error.message
                        )
                    }
                }

                is ApiResult.Failure -> {
                    response
                }

                is ApiResult.Loading -> {
                    response
                }
            }
        }

    }
}
