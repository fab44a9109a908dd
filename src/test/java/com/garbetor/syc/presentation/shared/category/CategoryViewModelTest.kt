package com.garbetor.syc.presentation.shared.category

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.DaggerAppComponent
import backend.BackendServer
import com.garbetor.syc.domain.usecase.channel.ChannelFetchCategoryVideosUseCase
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import api.ContentApi
import app.video.remote.VideoApi
import remote.ChannelApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A category page: CategoryViewModel, built as the view-model graph builds it for the "categoryId"
 * argument, lists that category's videos from the stubs/ server, and only those.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryViewModelTest {
    @Test
    fun categoryPageListsItsVideos() {
        val server = BackendServer.start(0)
        try {
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            // The graph's API client still goes to the production host: its channel, video and content
            // APIs are made on the stubs server instead, and the channel repository and the
            // watch-progress use case are built on them by the graph.
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build()
            val channelApi = retrofit.create(ChannelApi::class.java)
            val videoApi = retrofit.create(VideoApi::class.java)
            val contentApi = retrofit.create(ContentApi::class.java)
            graph.channelApiProvider = javax.inject.Provider { channelApi }
            graph.videoApiProvider = javax.inject.Provider { videoApi }
            graph.contentApiProvider = javax.inject.Provider { contentApi }
            val viewModel = CategoryViewModel(
                ChannelFetchCategoryVideosUseCase(graph.channelRepositoryProvider.get(), graph.videoTimestampAttachToListUseCaseProvider.get()),
                SavedStateHandle(mapOf("categoryId" to "cooking")),
            )

            var state = viewModel.container.stateFlow.value
            for (i in 0 until 400) {
                shadowOf(Looper.getMainLooper()).idle()
                state = viewModel.container.stateFlow.value
                if (state.fetchStatus == FetchStatus.SUCCESS || state.fetchStatus == FetchStatus.ERROR) break
                Thread.sleep(25)
            }
            assertEquals(state.toString(), FetchStatus.SUCCESS, state.fetchStatus)
            assertFalse(state.isLoading)
            assertEquals("cooking", state.categoryId)
            val ids = state.videos.map { it.id }
            assertTrue(ids.toString(), "v01" in ids)
            assertTrue(ids.toString(), "v07" !in ids)
            val v01 = state.videos.first { it.id == "v01" }
            assertTrue(v01.hdPosterUrl, v01.hdPosterUrl.endsWith("/images/v01-hd.jpg")) // its own HD poster
        } finally {
            server.stop()
        }
    }
}
