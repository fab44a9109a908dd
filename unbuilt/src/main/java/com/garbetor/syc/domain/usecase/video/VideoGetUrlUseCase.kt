/*
 * Resolves a playable URL for a video at a requested height, passing along a DRM flag read from
 * settings. It maps the repository's wrapped response into a Resource holding the URL data.
 */
package com.garbetor.syc.domain.usecase.video

import resource.Resource
import com.garbetor.syc.data.repositories.VideosRepository
import settings.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.playlist.VideoUrlData

class VideoGetUrlUseCase(
    private val videosRepository: VideosRepository,
    private val settings: Settings,
) {
    suspend operator fun invoke(videoId: String, height: Int): Resource<VideoUrlData> =
        withContext(Dispatchers.IO) {
            // The setting is stored as text. A missing key gives false, and otherwise only text
            // reading true enables DRM.
            val isDRMEnabled = settings.store.getValue("isDRMEnabled")?.toBoolean() ?: false

            return@withContext when (val response = videosRepository.getVideoUrl(
                videoId,
                height,
                isDRMEnabled
            )) {
                is Resource.Success -> {
                    val response2 = response.value

                    // The Success result carries no page token, and a failed body status still
                    // keeps its data inside the error.
                    if (response2.status.isSuccess)
                        Resource.Success(response2.data)
                    else
                        Resource.Error(
                            response2.status.code,
                            response2.status.message,
                            data = response2.data
                        )
                }
                is Resource.Error -> {
                    response
                }
                is Resource.Loading -> {
                    response
                }
            }
        }
}
