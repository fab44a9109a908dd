/*
 * Extends HomeFetchMainCategoriesUseCase by using its repository and
 * videoTimestampAttachToListUseCase members. A failed API status inside a successful response
 * becomes an Error. Repository errors and loading states pass through unchanged.
 */
package com.garbetor.syc.domain.usecase.home

import kotlinx.coroutines.coroutineScope
import models.HomeCategory
import resource.Resource

/**
 * Fetches the main categories.
 * Returns Resource<List<HomeCategory>>. Each category's videos get their timestamps attached.
 */
suspend fun HomeFetchMainCategoriesUseCase.fetchMainCategories(
    page: Int,
    isRefresh: Boolean
): Resource<List<HomeCategory>> {
    return coroutineScope {
        when (val response = repository.fetchHomeCategories2(page, isRefresh)) {
            is Resource.Success -> {
                val api = response.data
                if (!api.status.isSuccess) {
                    Resource.Error(code = api.status.code, message = api.status.message)
                } else {
                    // Each category is copied with its videos replaced, so list order is kept and
                    // only the videos field differs.
                    val list = api.data.map { cat ->
                        cat.copy(videos = videoTimestampAttachToListUseCase.attach(cat.videos))
                    }
                    Resource.Success(list)
                }
            }
            is Resource.Error -> response
            is Resource.Loading -> response
        }
    }
}
