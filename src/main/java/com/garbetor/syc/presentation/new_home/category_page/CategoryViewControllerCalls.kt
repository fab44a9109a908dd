package com.garbetor.syc.presentation.new_home.category_page

import api.result.ApiResult
import app.format.AppLogger
import app.model.VideoItem
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase
import kotlinx.coroutines.cancel

/** Start times of the timed loads, by name (AppLogger's own timer map). */
internal val AppLogger.startTimes: MutableMap<String, Long> get() = timestamps

/** The category page's call: one page of maxPerPage videos of the category, from pageToken on. */
internal suspend fun VideoGetVideosByCategoryUseCase.invoke(
    categoryId: String,
    isFullVideos: Boolean,
    maxPerPage: Int,
    pageToken: String? = null,
): ApiResult<List<VideoItem>> =
    invoke(categoryId = categoryId, isFullVideos = isFullVideos, itemsPerPage = maxPerPage, startKey = pageToken)

/** Stops the loads still running (the view left the screen); a later load makes a new scope. */
fun CategoryViewController.cancel() = getScope().cancel()

/** The retry of the error footer: the first page is fetched again. */
fun CategoryViewController.reload() = load(force = true)
