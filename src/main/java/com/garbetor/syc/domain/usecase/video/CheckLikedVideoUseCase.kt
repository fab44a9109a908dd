/*
 * Decides whether a video is liked: guests are checked against the timestamp cache shared with
 * VideoLikeUseCase, while other users get the video's own isLiked value.
 */
package com.garbetor.syc.domain.usecase.video

import com.garbetor.syc.data.datastore.AppDataStoreManager

import app.model.VideoItem

class CheckLikedVideoUseCase(
    private val dataStoreManager: AppDataStoreManager
) {
    suspend operator fun invoke(video: VideoItem): Boolean {
        val userId = dataStoreManager.getUserId()
        return if (userId == "guest") {
            // Guest likes are kept in a local cache and expire after one day
            val lifetimeMillis = 24 * 60 * 60 * 1000L
            val likedVideoCacheRef = VideoLikeUseCase.likedVideoCache
            val timestamp = likedVideoCacheRef[video.id]
            // A missing entry fails, and an entry exactly one day old still counts because the
            // test uses <=.
            val isLiked = timestamp != null && (System.currentTimeMillis() - timestamp <= lifetimeMillis)
            if (!isLiked) {
                likedVideoCacheRef.remove(video.id)
            }
            isLiked
        } else {
            video.isLiked.value
        }
    }
}
