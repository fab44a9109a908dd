package com.garbetor.syc.presentation.new_home

import android.app.Application
import android.os.Looper
import api.FileApi
import api.ProfileApi
import app.config.EnvironmentConfig
import app.video.remote.VideoApi
import backend.BackendServer
import backend.StubsClient
import javax.inject.Provider
import newapi.NewVideoApi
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
 * The home tab, on the use cases the app's graph builds (their APIs made on the stubs/ server), as
 * the view-model graph hands them to HomeViewModel: the category pills are the two built-in pages
 * and the categories of the first group; a category page lists that category's videos; the
 * recommended page lists the featured videos.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    private fun await(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("timed out waiting for $what")
    }

    @Test
    fun categoriesAndTheirVideos() {
        val server = BackendServer.start(0)
        try {
            // EnvironmentConfig first: when ProdEnvironment is loaded before it, current stays null
            // (a class-initialisation cycle; the start reads EnvironmentConfig first).
            checkNotNull(EnvironmentConfig.current)
            val base = "http://127.0.0.1:${server.port()}/"
            val graph = StubsClient.graph()
            // The graph's API client still goes to the production host: its APIs are made on the
            // stubs server instead, and the use cases are built on them by the graph.
            val channelApi = StubsClient.api(base, ChannelApi::class.java)
            val newVideoApi = StubsClient.api(base, NewVideoApi::class.java)
            val videoApi = StubsClient.api(base, VideoApi::class.java)
            val profileApi = StubsClient.api(base, ProfileApi::class.java)
            val fileApi = StubsClient.api(base, FileApi::class.java)
            graph.channelApiProvider = Provider { channelApi }
            graph.newVideoApiProvider = Provider { newVideoApi }
            graph.videoApiProvider = Provider { videoApi }
            graph.profileApiProvider = Provider { profileApi }
            graph.fileApiProvider = Provider { fileApi }
            val viewModel = HomeViewModel(
                graph.getNewCategoriesUseCaseProvider.get(),
                graph.videoGetVideosByCategoryUseCaseProvider.get(),
                graph.profileGetCurrentUserUseCaseProvider.get(),
            )

            viewModel.load()
            assertTrue(viewModel.state.isLoading)
            await("the categories") { !viewModel.state.isLoading }
            assertFalse(viewModel.state.error)
            assertFalse(viewModel.isSubscriber.value)
            assertEquals(
                listOf("recommended", "all_videos", "cooking", "travel", "crafts", "science", "music"),
                viewModel.state.categories.map { it.id },
            )

            val cooking = viewModel.categoryControllers.getValue("cooking")
            cooking.load()
            await("the cooking page") { !cooking.getUiState().isLoading }
            val cookingIds = cooking.getUiState().videos.map { it.id }
            assertTrue(cookingIds.toString(), cookingIds.containsAll(listOf("v01", "v02", "v03")))
            assertTrue(cooking.getUiState().videos.all { it.category?.id == "cooking" })

            viewModel.recommendedController.load()
            await("the recommended page") { !viewModel.recommendedController.getUiState().isLoading }
            val recommended = viewModel.recommendedController.getUiState().videos.map { it.id }
            assertTrue(recommended.toString(), recommended.containsAll(listOf("v01", "v03")))
            assertFalse(recommended.contains("v02"))
        } finally {
            server.stop()
        }
    }
}
