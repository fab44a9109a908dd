package com.garbetor.syc.presentation.discover.result

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.config.EnvironmentConfig
import app.di.DaggerAppComponent
import app.model.SearchQuery
import backend.BackendServer
import app.video.remote.VideoApi
import com.garbetor.syc.data.repositories.SearchRepository
import com.garbetor.syc.data.repositories.VideosRepository
import com.garbetor.syc.domain.usecase.video.VideoFetchByIdsUseCase
import com.garbetor.syc.domain.usecase.search.SearchGetResultsUseCase
import dagger.hilt.android.internal.modules.ApplicationContextModule
import data.holder.RepositoryProvider
import data.holder.SourceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.ChannelApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The search screen's view model, with the search use case as the DI graph builds it, asks the
 * stubs/ server: a title that no video has gives an empty result; a word of a title finds it.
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
            if ((sawLoading || state.videos.isNotEmpty()) && !state.isLoading) return state
            Thread.sleep(25)
        }
        error("search did not finish: ${container.stateFlow.value}")
    }

    @Test
    fun searchWithNoResultAndWithOne() {
        val server = BackendServer.start(0)
        try {
            // EnvironmentConfig.current reads ProdEnvironment.INSTANCE in EnvironmentConfig's static
            // initializer; when ProdEnvironment is loaded first, that read sees null (a class-init
            // cycle), so the production environment is set here as the app's start leaves it.
            EnvironmentConfig.companion.setCurrent(EnvironmentConfig.current ?: EnvironmentConfig.ProdEnvironment.INSTANCE)
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build()
            val api = retrofit.create(ChannelApi::class.java)
            val store = graph.appDataStoreManagerProvider.get()
            val repository = SearchRepository(api, store, SourceHolder(null), RepositoryProvider(null, store))
            fun newViewModel() = SearchResultViewModel(
                SearchGetResultsUseCase(repository, graph.videoTimestampAttachToListUseCaseProvider.get()),
                VideoFetchByIdsUseCase(VideosRepository(retrofit.create(VideoApi::class.java), store),
                    graph.videoTimestampAttachToListUseCaseProvider.get()),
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
        } finally {
            server.stop()
        }
    }
}
