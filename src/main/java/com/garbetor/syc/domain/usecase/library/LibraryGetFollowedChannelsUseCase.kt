/*
 * Fetches followed channels from the library repository, passing isRefresh through, and returns
 * the repository's Resource as is.
 */
package com.garbetor.syc.domain.usecase.library

import channels.FollowedChannels
import com.garbetor.syc.data.repositories.LibraryRepository
import kotlinx.coroutines.coroutineScope
import resource.Resource

class LibraryGetFollowedChannelsUseCase(private val repository: LibraryRepository) {
    suspend operator fun invoke(isRefresh: Boolean): Resource<FollowedChannels> =
        coroutineScope {
            // Each branch returns the response itself, so success, error and loading all reach the
            // caller unchanged.
            when (val response = repository.getFollowedChannels(isRefresh)) {
                is Resource.Success -> response
                is Resource.Error -> response
                is Resource.Loading -> response
            }
        }
}
