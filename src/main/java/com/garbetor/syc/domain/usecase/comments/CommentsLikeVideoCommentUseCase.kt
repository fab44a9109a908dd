/*
 * Sends a like flag for a comment through CommentsRepository.likeComment and returns that
 * comment's id when the request succeeds. A Success that fails isSuccess becomes a Failure with
 * data.error's code and message. Failure or Loading values go back unchanged.
 */
package com.garbetor.syc.domain.usecase.comments

import api.result.ApiResult
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.repositories.CommentsRepository
import kotlinx.coroutines.coroutineScope
import prefs.PrefsRepository
import util.isSuccess

class CommentsLikeVideoCommentUseCase(
    private val repository: CommentsRepository,
    dataStoreManager: AppDataStoreManager,
    sessionPrefs: PrefsRepository
) {
    suspend fun likeVideoComment(
        id: String, like: Boolean
    ): ApiResult<String> {
        return coroutineScope {
            // The like flag is forwarded as given, and no current like state is read or kept here,
            // so every call reaches the repository even if the flag repeats.
            when (val result = repository.likeComment(id, like)) {
                is ApiResult.Success -> {
                    if (result.isSuccess()) {
                        // Success echoes the id argument, so the caller learns which comment was
                        // targeted but gets no like count or state from the response.
                        ApiResult.Success(
                            id
                        )
                    } else {
                        ApiResult.Failure(
                            errCode = result.data.error.code,
                            errMessage = result.data.error.message
                        )
                    }
                }

                is ApiResult.Failure -> {
                    result
                }

                is ApiResult.Loading -> {
                    result
                }
            }
        }

    }
}
