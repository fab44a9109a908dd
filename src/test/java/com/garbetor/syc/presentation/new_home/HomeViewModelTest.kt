package com.garbetor.syc.presentation.new_home

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.FileApi
import api.ProfileApi
import app.config.EnvironmentConfig
import app.di.DaggerAppComponent
import app.video.remote.VideoApi
import backend.BackendServer
import com.garbetor.syc.data.repositories.ProfileRepository
import com.garbetor.syc.domain.usecase.home.GetNewCategoriesUseCase
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase
import dagger.hilt.android.internal.modules.ApplicationContextModule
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The home tab, with its use cases built as the DI graph builds them, asks the stubs/ server: the
 * category pills are the two built-in pages and the categories of the first group; a category page
 * lists that category's videos; the recommended page lists the featured videos.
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
            // EnvironmentConfig.current reads ProdEnvironment.INSTANCE in EnvironmentConfig's static
            // initializer; when ProdEnvironment is loaded first, that read sees null (a class-init
            // cycle), so the production environment is set here as the app's start leaves it.
            EnvironmentConfig.companion.setCurrent(EnvironmentConfig.current ?: EnvironmentConfig.ProdEnvironment.INSTANCE)
            val app = ApplicationProvider.getApplicationContext<Application>()
            val graph = DaggerAppComponent.builder().applicationContextModule(ApplicationContextModule(app)).build()
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build()
            val store = graph.appDataStoreManagerProvider.get()
            val viewModel = HomeViewModel(
                GetNewCategoriesUseCase(retrofit.create(ChannelApi::class.java), store),
                VideoGetVideosByCategoryUseCase(retrofit.create(NewVideoApi::class.java),
                    retrofit.create(VideoApi::class.java), graph.videoTimestampAttachToListUseCaseProvider.get(), store),
                ProfileGetCurrentUserUseCase(
                    ProfileRepository(retrofit.create(FileApi::class.java), retrofit.create(ProfileApi::class.java), store, app),
                    store,
                ),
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
