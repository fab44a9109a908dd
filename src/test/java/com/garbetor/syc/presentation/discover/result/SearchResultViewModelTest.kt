package com.garbetor.syc.presentation.discover.result

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.config.EnvironmentConfig
import app.model.SearchQuery
import app.video.remote.VideoApi
import backend.BackendServer
import backend.StubsClient
import com.garbetor.syc.domain.usecase.search.SearchGetResultsUseCase
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.ChannelApi

/**
 * The search screen's view model, built as the view-model graph builds it on the app graph's
 * search repository and use cases (their APIs made on the stubs/ server): a title that no video has
 * gives an empty result; a word of a title finds that video; a picked suggestion shows its video
 * alone, with no further page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultViewModelTest {

    private fun SearchResultViewModel.awaitLoaded(): SearchResultState {
        var sawLoading = false
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = container.stateFlow.value
            if (state.isLoading) sawLoading = true
            // A page came back once the next page's offset has moved on (the load may pass unseen).
            if ((sawLoading || state.offset > 0) && !state.isLoading) return state
            Thread.sleep(25)
        }
        error("search did not finish: ${container.stateFlow.value}")
    }

    @Test
    fun searchWithNoResultAndWithOne() {
        val server = BackendServer.start(0)
        try {
            // EnvironmentConfig first: when ProdEnvironment is loaded before it, current stays null
            // (a class-initialisation cycle; the start reads EnvironmentConfig first).
            checkNotNull(EnvironmentConfig.current)
            val base = "http://127.0.0.1:${server.port()}/"
            val graph = StubsClient.graph()
            // The graph's API client still goes to the production host: its APIs are made on the
            // stubs server instead, and the repositories and use cases are built on them by the graph.
            val channelApi = StubsClient.api(base, ChannelApi::class.java)
            val videoApi = StubsClient.api(base, VideoApi::class.java)
            graph.channelApiProvider = Provider { channelApi }
            graph.videoApiProvider = Provider { videoApi }
            fun newViewModel() = SearchResultViewModel(
                SearchGetResultsUseCase(graph.searchRepositoryBoundProvider.get(),
                    graph.videoTimestampAttachToListUseCaseProvider.get()),
                graph.videoFetchByIdsUseCaseProvider.get(),
                SavedStateHandle(),
            )

            val none = newViewModel()
            none.setSearchQuery(SearchQuery("", "no video is called this", null, 0))
            val empty = none.awaitLoaded()
            assertTrue(empty.showResults)
            assertTrue(empty.videos.isEmpty())
            assertFalse(empty.hasMore)

            val one = newViewModel()
            one.setSearchQuery(SearchQuery("", "tomato", null, 0))
            val found = one.awaitLoaded()
            assertEquals(listOf("v01"), found.videos.map { it.id })
            assertEquals("Ten-Minute Tomato Soup", found.videos.single().title)
            assertFalse(found.hasMore)

            val picked = newViewModel()
            picked.setSearchQuery(SearchQuery("", "a", null, 0))
            assertTrue(picked.awaitLoaded().hasMore) // more titles with an "a" than a page holds
            picked.setSearchQuery(SearchQuery("", "a", "v01", 0)) // a picked suggestion: its video alone
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (picked.container.stateFlow.value.run { !isLoading && videos.map { it.id } == listOf("v01") }) break
                Thread.sleep(25)
            }
            assertEquals(listOf("v01"), picked.container.stateFlow.value.videos.map { it.id })
            assertFalse(picked.container.stateFlow.value.hasMore) // the titles' next page is not added to it
        } finally {
            server.stop()
        }
    }
}
