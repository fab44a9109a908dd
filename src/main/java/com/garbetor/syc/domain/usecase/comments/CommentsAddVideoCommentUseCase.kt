/*
 * Posts a comment through CommentsRepository.addComment and reduces the response to the new
 * comment's id. A Success from the repository is checked again with isSuccess. When that check
 * fails, the result becomes a Failure built from the body's resultDto code and message. Failure
 * and Loading are returned unchanged.
 */
package com.garbetor.syc.domain.usecase.comments

import api.result.ApiResult
import com.garbetor.syc.data.repositories.CommentsRepository
import kotlinx.coroutines.coroutineScope
import util.isSuccess

class CommentsAddVideoCommentUseCase(
    private val repository: CommentsRepository
) {
    suspend fun addVideoComment(
        videoId: String,
        parentId: String,
        text: String,
        token: String
    ): ApiResult<String> {
        return coroutineScope {
            when (val response = repository.addComment(videoId, parentId, text, token)) {
                is ApiResult.Success -> {
                    if (response.isSuccess()) {
                        // If data is null, or toModel yields a null commentId, the result is still
                        // a Success, carrying an empty string rather than a Failure.
                        ApiResult.Success(
                            response.data.data?.toModel()?.commentId.orEmpty()
                        )
                    }else {
                        ApiResult.Failure(
                            errCode = response.data.resultDto.code,
                            errMessage = response.data.resultDto.message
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
