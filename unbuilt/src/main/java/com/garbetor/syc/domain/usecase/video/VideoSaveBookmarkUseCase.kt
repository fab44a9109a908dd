/*
 * Saves or clears a video bookmark through the repository and checks the status inside the
 * response, not just the transport result. A Success whose embedded status is not successful
 * becomes Resource.Error with that status's code and message. Loading and Error results pass
 * through unchanged.
 */
package com.garbetor.syc.domain.usecase.video

import bookmarks.BookmarkResponse
import com.garbetor.syc.data.repositories.VideosRepository
import app.format.AppLogger
import kotlinx.coroutines.coroutineScope
import resource.Resource

class VideoSaveBookmarkUseCase(
    private val videosRepository: VideosRepository,
) {
    suspend fun saveBookmark(
        id: String, isBookmarked: Boolean,
    ): Resource<BookmarkResponse> {
        return coroutineScope {
            when (val response = videosRepository.saveBookmark(id, isBookmarked)) {
                is Resource.Success -> {
                    // The cast assumes the Success payload is a BookmarkResponse; any other
                    // payload type throws ClassCastException here.
                    val bookmark = (response.data as BookmarkResponse)

                    AppLogger.Companion.log("VideoBookmarkUseCase", isBookmarked.toString())

                    if (bookmark.status().isSuccess()) {
                        Resource.Success(data = bookmark)
                    } else {
                        Resource.Error(
                            code = bookmark.status().code(),
                            message = bookmark.status().message()
                        )
                    }
                }

                is Resource.Loading, is Resource.Error -> {
                    // Returned as-is, so the caller sees the repository's own error or loading
                    // state.
                    response
                }
            }
        }
    }
}
