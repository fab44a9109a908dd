/*
 * Starts the stubs backend and builds the Dagger app graph. It replaces the graph's API providers
 * with Retrofit services pointed at the local server. It then builds VideoPostDetailViewModel by
 * hand from the graph's use cases and controllers. The view model's events are collected on a
 * Dispatchers.Main coroutine, and await idles Robolectric's main looper so that collection and the
 * state updates run. Opening the free video v01 must load related videos without itself and send
 * no event. Opening the paid video v03 without signing in must send an event, block playback and
 * close the player.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.ContentApi
import api.FileApi
import api.ProfileApi
import api.result.ApiResult
import app.config.EnvironmentConfig
import app.di.DaggerAppComponent
import app.video.remote.RelatedVideosApi
import app.video.remote.VideoApi
import backend.BackendServer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import video.usecase.GetAutoLoopUseCase

/**
 * The video detail sheet through its view model, built as the view-model graph builds it: a free
 * video opens in the player with its related videos listed; a paid one stays locked for a guest and
 * the membership screen is asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPostDetailViewModelTest {

    /**
     * Polls for up to 400 rounds, each idling the main looper and then sleeping 25 ms: about ten
     * seconds of sleep at most. If done() never becomes true, it throws with the given
     * description.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(400) {
            // Runs the work queued on the main thread, including coroutines on Dispatchers.Main,
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("$what did not happen")
    }

    @Test
    fun freeVideoOpensWithRelatedVideosAndPaidVideoIsLockedForAGuest() {
        // Port 0 lets the system choose a free port, which is read back through server.port() for
        // the base URL.
        val server = BackendServer.start(0)
        try {
            // Fails at once if no environment configuration is set, before the graph that reads it
            // is built.
            checkNotNull(EnvironmentConfig.current)
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            // The graph's API client still goes to the production host: its APIs are made on the
            // stubs server instead, and the graph builds the use cases on them.
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build()
            // Each Provider creates a new Retrofit service on every get(), all on the local
            // server's base URL.
            graph.videoApiProvider = Provider { retrofit.create(VideoApi::class.java) }
            graph.relatedVideosApiProvider = Provider { retrofit.create(RelatedVideosApi::class.java) }
            graph.contentApiProvider = Provider { retrofit.create(ContentApi::class.java) }
            graph.profileApiProvider = Provider { retrofit.create(ProfileApi::class.java) }
            graph.fileApiProvider = Provider { retrofit.create(FileApi::class.java) }
            graph.channelApiProvider = Provider { retrofit.create(ChannelApi::class.java) }

            // As ViewModelFactoryComponent builds it.
            val viewModel = VideoPostDetailViewModel(
                graph.videoFetchRelatedUseCaseProvider.get(), graph.videoLikeUseCaseProvider.get(),
                graph.videoFetchDetailsUseCaseProvider.get(), DaggerAppComponent.newChannelFollowUseCase(graph),
                DaggerAppComponent.newChannelUseCase(graph), graph.videosRepositoryHolderProvider.get(),
                graph.videoCheckPromoBannerVisibilityUseCaseProvider.get(), graph.videoCheckPromoLayerVisibilityUseCaseProvider.get(),
                graph.videoUseCaseHolderProvider.get(), graph.videoCheckPurchasedUseCaseProvider.get(),
                GetAutoLoopUseCase(graph.videoCheckPurchasedUseCaseProvider.get()), graph.deletePlayListVideosUseCaseProvider.get(),
                graph.editPlayListUseCaseProvider.get(), graph.savePlayListAsNewUseCaseProvider.get(),
                graph.getPlayListDetailUseCaseProvider.get(), graph.getPrefValueUseCaseProvider.get(),
                graph.toastViewControllerProvider.get(), graph.dialogControllerProvider.get(),
                graph.modalViewControllerProvider.get(), graph.addVideoToPlayListUseCaseProvider.get(),
                graph.videoPlayerControllerProvider.get(), graph.commonUiEventFlowProvider.get(),
            )
            // The collected events record whether the view model asked for the membership screen.
            val events = mutableListOf<VideoPostDetailEvent>()
            // The collector only runs when the main looper is idled, which await does.
            val collecting = CoroutineScope(Dispatchers.Main).apply { launch { viewModel.events.collect { events += it } } }

            val details = graph.videoFetchDetailsUseCaseProvider.get()
            val free = (runBlocking { details("v01") } as ApiResult.Success).data
            // The details come from the stubs server through the graph's fetch use case, the same
            // way the app loads them.
            viewModel.openVideo(free)
            await("the free video's related videos") { viewModel.uiState.value.relatedVideos.isNotEmpty() }
            assertFalse(viewModel.isPlaybackBlocked())
            assertEquals("v01", viewModel.playerController.state.value.videoItem.id)
            // The related list must leave out the video that is open.
            assertFalse(viewModel.uiState.value.relatedVideos.any { it.id == "v01" })
            // A free video must not send any event, such as a request for the membership screen.
            assertTrue(events.isEmpty())

            val paid = (runBlocking { details("v03") } as ApiResult.Success).data
            viewModel.openVideo(paid)
            // The lock is observed through the first event, which asks for the membership screen.
            await("the paid video's lock") { events.isNotEmpty() }
            assertTrue(viewModel.isPlaybackBlocked())
            assertEquals("v03", viewModel.uiState.value.videoItem.id)
            // A locked video keeps the sheet on v03 but closes the player.
            assertTrue(viewModel.playerController.state.value.isClosed)
            // Cancels the collector so it does not keep running after the test.
            collecting.cancel()
        } finally {
            server.stop()
        }
    }
}
