/*
 * Builds the app's Dagger graph, then replaces its API providers with Retrofit APIs on a fresh
 * stubs server, so the repositories and use cases the graph builds afterwards talk to that server.
 * A free video and a paid one are fetched by id. The purchase check and the URL use case are run
 * on each, then a page of related videos is read. The server is stopped in finally.
 */
package com.garbetor.syc.domain.usecase.video

import android.app.Application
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Opening a video: a free one comes with its details and stream; a paid one stays locked for a guest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDetailsAndStreamTest {
    @Test
    fun freeVideoStreamsAndPaidVideoIsLockedForAGuest() = runBlocking {
        val server = BackendServer.start(0)
        try {
            // EnvironmentConfig first (the start reads it before ProdEnvironment; see PlaylistUseCasesTest).
            checkNotNull(EnvironmentConfig.current)
            val app = ApplicationProvider.getApplicationContext<Application>()
            val graph = DaggerAppComponent.builder().applicationContextModule(ApplicationContextModule(app)).build()
            // The graph's API client still goes to the production host: its APIs are made on the
            // stubs server instead, and the graph builds the repositories and use cases on them.
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build()
            // The providers are replaced before any use case is taken from the graph. Each
            // provider call creates a new API on the same Retrofit.
            graph.videoApiProvider = Provider { retrofit.create(VideoApi::class.java) }
            graph.relatedVideosApiProvider = Provider { retrofit.create(RelatedVideosApi::class.java) }
            graph.contentApiProvider = Provider { retrofit.create(ContentApi::class.java) }
            graph.profileApiProvider = Provider { retrofit.create(ProfileApi::class.java) }
            graph.fileApiProvider = Provider { retrofit.create(FileApi::class.java) }
            val details = graph.videoFetchDetailsUseCaseProvider.get()
            // This use case is built by hand, on the graph's videos repository and preference use
            // case.
            val getUrl = VideoGetUrlUseCase(graph.videosRepositoryProvider.get(), graph.getPrefValueUseCaseProvider.get())
            val checkPurchased = graph.videoCheckPurchasedUseCaseProvider.get()

            val free = (details("v01") as ApiResult.Success).data
            assertEquals("Ten-Minute Tomato Soup", free.title)
            // The free video passes the purchase check called with one argument.
            assertTrue(checkPurchased.checkPurchased(free))
            // The URL must end with the video's media path on the stubs server.
            val freeUrl = (getUrl.getUrl(free) as ApiResult.Success).data
            assertTrue(freeUrl.url, freeUrl.url.endsWith("/media/v01.mp4"))

            val paid = (details("v03") as ApiResult.Success).data
            assertFalse(paid.isFree)
            // The paid video, checked with false as the second argument, must not pass.
            assertFalse(checkPurchased.checkPurchased(paid, false))
            // A locked video still yields Success, but with an empty url and the status locked, so
            // callers must read the status, not just the result type.
            val paidUrl = (getUrl.getUrl(paid) as ApiResult.Success).data
            assertEquals("", paidUrl.url)
            assertEquals("locked", paidUrl.status)

            // Asks for three videos related to v01. The page must hold exactly three, none of them
            // v01 itself, and carry additional data.
            val page = graph.videoFetchRelatedUseCaseProvider.get().fetchRelated("v01", 3) as ApiResult.Success
            assertEquals(3, page.data.size)
            assertFalse(page.data.any { it.id == "v01" })
            assertTrue(page.additionalData != null)
        } finally {
            server.stop()
        }
    }
}
