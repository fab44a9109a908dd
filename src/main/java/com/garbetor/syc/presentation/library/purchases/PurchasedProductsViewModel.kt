/*
 * Holds the purchased-videos screen state in an Orbit container and fills it in two stages: first
 * the purchased product ids, then the video details for a page of those ids. load resets the
 * state, fetches ids, can post a navigation side effect, then fetches the first page. loadMore
 * fetches the following pages using videosOffset and videosPageSize. canLoadMore and
 * isLoadingPurchasedVideos keep loadMore from running past the end or overlapping another page
 * request.
 */
package com.garbetor.syc.presentation.library.purchases

import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModel
import com.garbetor.syc.domain.usecase.library.LibraryGetPurchasedProductsUseCase
import com.garbetor.syc.domain.usecase.video.VideoFetchByIdsUseCase
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter
import app.format.AppLogger
import app.model.VideoItem
import app.navigation3.Route
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.purchases.AlbumRankComparator
import app.purchases.PurchasedProductsState
import app.purchases.StoreAction
import app.purchases.VideoRankComparator
import api.result.ApiResult

/**
 * Reading this local without a provider throws IllegalStateException from error(), so every
 * composable that reads it must sit under a provider.
 */
val LocalPurchasedProductsViewModel =
    compositionLocalOf<PurchasedProductsViewModel> { error("Not provided".toString()) }

class PurchasedProductsViewModel(private val libraryGetPurchasedProductsUseCase: LibraryGetPurchasedProductsUseCase,
                                 private val fetchVideosByIdsUseCase: VideoFetchByIdsUseCase
) : ViewModel(), ContainerHost<PurchasedProductsState, StoreAction> {
    override val container: Container<PurchasedProductsState, StoreAction> = container(
        PurchasedProductsState()
    )

    /**
     * Returns the fetched videos on Success and an empty list on any other result, so a failed
     * fetch looks the same to callers as ids with no videos.
     */
    private suspend fun getPurchasedVideosByIds(videoIds: List<String>): List<VideoItem> {
        val videosResank = fetchVideosByIdsUseCase(videoIds, false)
        val videos =
            if (videosResank is ApiResult.Success) {
                AppLogger.logInfo(
                    TAG,
                    "getPurchasedVideosByIds(): ${videosResank.data}"
                )
                videosResank.data
            } else {
                AppLogger.logError(
                    TAG,
                    "getPurchasedVideosByIds(): Error fetching videos ids",
                    null
                )
                emptyList()
            }
        return videos
    }

    /**
     * Requests pageSize products with only the "id" field and returns the start key paired with
     * the ids; Failure and every other non-Success result log and yield an empty key with an empty
     * list.
     */
    private suspend fun getPurchasedVideosIds(): Pair<String, List<String>> {
        val pageSize = container.stateFlow.value.videosIdsPageSize
        val libResult = libraryGetPurchasedProductsUseCase.getPurchasedProducts(pageSize, listOf("id"))
        val values =
            if (libResult is ApiResult.Success) {
                AppLogger.logInfo(
                    TAG,
                    "getPurchasedVideosIds(): ${libResult.data}"
                )
                libResult.data.startKey to libResult.data.ids
            } else if (libResult is ApiResult.Failure) {
                AppLogger.logError(
                    TAG,
                    "getPurchasedVideosIds(): Error fetching videos ids",
                    null
                )
                "" to emptyList()
            } else {
                AppLogger.logError(
                    TAG,
                    "getPurchasedVideosIds(): Error fetching videos ids",
                    null
                )
                "" to emptyList()
            }
        return values
    }

    /**
     * Posts the whole id list as an Update side effect, then fetches details for every id in one
     * call; it leaves videosOffset and canLoadMore untouched.
     */
    fun getPurchasedVideos() = intent {
        val (startKeyVideoIds, videosIds) = getPurchasedVideosIds()
        postSideEffect(StoreAction.Update(videosIds))
        reduce {
            state.copy(
                videosIds = videosIds,
                videosIdsStartKey = startKeyVideoIds
            )
        }
        // Fetching videos by ids
        val videos = getPurchasedVideosByIds(videosIds)
        reduce {
            state.copy(
                videos = videos,
                isLoadingPurchasedVideos = false
            )
        }
    }

    /**
     * While isLoadingPurchasedVideos is raised here, loadMore returns early until this intent
     * clears it.
     */
    fun load(shouldNavigate: Boolean = false) = intent {
        reduce {
            state.copy(
                videosIds = emptyList(),
                videosIdsStartKey = "",
                isLoadingPurchasedVideosIds = true,

                videosOffset = 0,
                isLoadingPurchasedVideos = true
            )
        }
        val purchasedVideosIds = getPurchasedVideosIds()
        val (startKeyVideoIds, videosIds) = purchasedVideosIds
        AppLogger.logInfo(
            TAG,
            "getPurchasedVideosIds(): ${GsonPrettyPrinter.toPrettyJson(purchasedVideosIds)}"
        )
        reduce {
            state.copy(
                videosIds = videosIds,
                videosIdsStartKey = startKeyVideoIds,
                isLoadingPurchasedVideosIds = false
            )
        }

        // Navigation is posted once the ids are stored and before the video details arrive.
        if (shouldNavigate) {
            postSideEffect(StoreAction.Navigation(Route.LibraryRoutes.PurchasedRoute.INSTANCE.route))
        }

        // Fetching videos by ids
        val to = if (videosIds.size < state.videosPageSize) {
            videosIds.size
        } else {
            state.videosPageSize
        }
        val videos = getPurchasedVideosByIds(
            videosIds
                .subList(
                    fromIndex = 0,
                    toIndex = to
                )
        )
        // Maps each id to its position, so [a, b, c] gives a→0, b→1, c→2, and the comparator can
        // order videos by where their id sits in the id list; a repeated id keeps its last index.
        val videosRank = videosIds.withIndex().associate{ it.value to it.index }
        // videosOffset counts the ids already fetched, and canLoadMore stays true while ids remain
        // (10 < 25).
        reduce {
            state.copy(
                videos = videos.sortedWith(AlbumRankComparator(videosRank)),
                videosOffset = to,
                isLoadingPurchasedVideos = false,
                canLoadMore = to < videosIds.size
            )
        }
    }

    fun loadMore() = intent {
        if (!state.canLoadMore || state.isLoadingPurchasedVideos) {
            return@intent
        }
        reduce {
            state.copy(isLoadingPurchasedVideos = true)
        }
        // Continuing with 25 ids and a page size of 10: offset 10 gives to = 20, then offset 20
        // gives nextOffset 30, which is capped to 25, and canLoadMore turns false.
        val nextOffset = state.videosOffset + state.videosPageSize
        val to = if (state.videosIds.size < nextOffset) {
            state.videosIds.size
        } else {
            nextOffset
        }
        val videosIds = state.videosIds.subList(fromIndex = state.videosOffset, toIndex = to)
        // The rank map covers all ids, so each video is ranked by its overall position; only the
        // new page is sorted before it is appended.
        val videosRank = state.videosIds.withIndex().associate{ it.value to it.index }
        val videosResult = fetchVideosByIdsUseCase(videosIds, false)
        if (videosResult is ApiResult.Success) {
            reduce {
                val nextVideos = state.videos + videosResult.data.sortedWith(VideoRankComparator(videosRank))
                val updated =
                    state.copy(
                        videos = nextVideos,
                        videosOffset = to,
                        isLoadingPurchasedVideos = false,
                        canLoadMore = to < state.videosIds.size
                    )
                updated
            }


            AppLogger.logInfo(
                TAG,
                "loadMore ${GsonPrettyPrinter.toPrettyJson(videosIds)}"
            )
        } else {
            // On failure only the loading flag is cleared and videosOffset stays the same, so the
            // next loadMore asks for the same page again.
            reduce {
                state.copy(isLoadingPurchasedVideos = false)
            }
        }
    }

    /**
     * Replaces the whole state with a fresh default, discarding ids, videos and flags.
     */
    fun reset() {
        intent {
            reduce { PurchasedProductsState() }
        }
    }

    /**
     * Drops the purchases held (another user's, after a sign-out) and loads the current user's.
     * The container runs intents in order, so the load starts from the reset state.
     */
    fun refresh() {
        reset()
        load()
    }

    companion object {
        private const val TAG = "PurchasedProductsVM"
    }
}
