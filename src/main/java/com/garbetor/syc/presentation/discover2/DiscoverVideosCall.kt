package com.garbetor.syc.presentation.discover2

import api.result.ApiResult
import app.model.VideoItem
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase

/**
 * The discover page's call: the first pageSize videos of a category, shown as a preview row. A
 * preview is an ordinary first page, so isPreview has no counterpart in the request.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend operator fun VideoGetVideosByCategoryUseCase.invoke(
    categoryId: String,
    pageSize: Int,
    isPreview: Boolean,
): ApiResult<List<VideoItem>> = invoke(categoryId = categoryId, itemsPerPage = pageSize)
