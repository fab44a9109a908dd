/*
 * Loads a page of saved videos from the library repository, converts the body to
 * SavedVideoListData and passes its list through VideoTimestampAttachToListUseCase before
 * returning it. A repository Success whose server status failed becomes a Failure with the
 * server's code and message. Repository Failure and Loading results pass straight through.
 */
package com.garbetor.syc.domain.usecase.library

import com.garbetor.syc.data.repositories.LibraryRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import kotlinx.coroutines.coroutineScope
import app.library.SavedVideoListData
import api.result.ApiResult

class LibraryGetSavedVideosUseCase(
    private val repository: LibraryRepository,
    private val videoTimestampAttachToListUseCase: VideoTimestampAttachToListUseCase
) {

    suspend fun getSavedVideos(limit: Int, sortAscending: Boolean, startKey: String, forceRefresh: Boolean): 
            ApiResult<SavedVideoListData> = coroutineScope{
        // The arguments are reordered here, because the repository takes forceRefresh before
        // startKey.
        when(val libraryResponse = repository.fetchSavedVideos(limit, sortAscending, forceRefresh, startKey)){
            is ApiResult.Success -> {
                val libraryResponse = libraryResponse.data
                if (!libraryResponse.result.isSuccess()){
                    return@coroutineScope ApiResult.Failure(
                        errCode = libraryResponse.result.resultCode,
                        errMessage = libraryResponse.result.message
                    )
                }
                val userData = libraryResponse.data.toSavedVideoListData()
                val data = videoTimestampAttachToListUseCase(userData.list)
                // The result is rebuilt from the timestamp-attached list while keeping the
                // startKey from the converted data.
                return@coroutineScope ApiResult.Success(
                    SavedVideoListData(data, userData.startKey)
                )
            }
            is ApiResult.Failure -> libraryResponse
            is ApiResult.Loading -> libraryResponse
        }
    }

}
