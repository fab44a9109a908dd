/*
 * Signs the user out by clearing the profile repository's cached user, removing every key listed
 * in SessionKeys from the data store, and evicting the like, comments and activity caches.
 */
package com.garbetor.syc.domain.usecase.auth

import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.repositories.CommentsRepository
import com.garbetor.syc.data.repositories.ProfileRepository
import com.garbetor.syc.domain.usecase.stats.SetUserActivityUseCase
import com.garbetor.syc.domain.usecase.video.VideoLikeUseCase
import kotlinx.coroutines.coroutineScope
import session.SessionKeys

class AuthSignOutUseCase(
    private val dataStoreManager: AppDataStoreManager,
    private val profileRepository: ProfileRepository,
    private val commentsRepository: CommentsRepository
) {
    suspend fun signOut() {
        coroutineScope {
            profileRepository.cachedUser = null
            // Keys are removed one at a time in list order; an empty list removes nothing.
            SessionKeys.keys.forEach { dataStoreManager.removeValue(it) }
            // Drop in-memory caches tied to the signed-in user
            VideoLikeUseCase.likeCache.evictAll()
            commentsRepository.commentsCache.evictAll()
            SetUserActivityUseCase.activityCache.evictAll()
        }
    }
}
