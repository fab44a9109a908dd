/*
 * Fetches one video's details on the IO dispatcher and turns a successful response into a
 * VideoItem. CheckLikedVideoUseCase sets that item's liked flag. A response with a non-success
 * result code becomes a Failure.
 */
package com.garbetor.syc.domain.usecase.video

import api.result.ApiResult
import app.model.VideoItem
import com.garbetor.syc.data.repositories.VideosRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoFetchDetailsUseCase @Inject constructor(
    private val repo: VideosRepository,
    private val checkLikedVideoUseCase: CheckLikedVideoUseCase
) {
    suspend operator fun invoke(id: String): ApiResult<VideoItem> {
        return withContext(Dispatchers.IO) {
            return@withContext when (val result = repo.fetchVideoDetails(id)) {
                is ApiResult.Success -> {
                    val response = result.data
                    // A transport-level Success can still carry a failed result code, which
                    // becomes a Failure with the server's code and message. Failure and Loading
                    // results are passed through unchanged.
                    if (response.result.isSuccess()) {
                        response.data.toVideoItem().apply {
                            isLiked.value = checkLikedVideoUseCase(this)
                        }.let { ApiResult.Success(data = it) }
                    } else {
                        ApiResult.Failure(
                            errCode = response.result.resultCode,
                            errMessage = response.result.message
                        )
                    }
                }
                is ApiResult.Failure -> result

                is ApiResult.Loading -> result
            }
        }
    }
}
