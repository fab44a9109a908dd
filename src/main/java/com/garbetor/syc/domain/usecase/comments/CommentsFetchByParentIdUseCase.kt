/*
 * Loads one page of comments for the given parentId and videoId via
 * CommentsRepository.fetchParentComments and maps the body's data to CommentsResult. A Success
 * that fails isSuccess becomes a Failure with resultDto's code and message. Failure and Loading
 * pass straight through.
 */
package com.garbetor.syc.domain.usecase.comments

import api.result.ApiResult
import com.garbetor.syc.data.repositories.CommentsRepository
import kotlinx.coroutines.coroutineScope
import app.model.CommentsResult
import util.isSuccess

class CommentsFetchByParentIdUseCase(
    private val repository: CommentsRepository
) {
    suspend fun fetchByParentId(
        videoId: String,
        parentId: String,
        pageCount: Int,
        token: String
    ): ApiResult<CommentsResult> {

        return coroutineScope {
            // The repository takes parentId before videoId, the reverse of this method's
            // parameters, so swapping them here would query with the ids in the wrong places.
            when (val response = repository.fetchParentComments(parentId, videoId, pageCount, token)) {
                is ApiResult.Success -> {
                    if (response.isSuccess()) {
                        // Here data is mapped directly with toModel, with no null fallback like
                        // the one in the add use case.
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
