package com.garbetor.syc.domain.usecase.video

import app.model.VideoItem
import com.garbetor.syc.data.repositories.LibraryRepository
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoCheckPurchasedUseCase(
    val profileGetCurrentUserUseCase: ProfileGetCurrentUserUseCase,
    val libraryRepository: LibraryRepository,
) {
    /** Runs on Dispatchers.IO; refresh defaults to true, unlike the channel details. */
    suspend fun checkPurchased(video: VideoItem, refresh: Boolean = true): Boolean =
        withContext(Dispatchers.IO) {
            checkPurchasedVideo(video, this@VideoCheckPurchasedUseCase, refresh)
        }
}
