/*
 * Points the stubs graph's video API at a fresh stubs server and stores guest as the user id. It
 * then takes the like and liked-check use cases from the graph and checks how a guest's likes are
 * handled. The server is stopped in finally.
 */
package com.garbetor.syc.domain.usecase.video

import android.app.Application
import api.result.ApiResult
import app.model.VideoItem
import app.video.remote.VideoApi
import backend.BackendServer
import backend.StubsClient
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A guest's like goes to the server once and is kept on the device; liking again, or taking it back, is refused before any call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestLikeTest {
    @Test
    fun aGuestLikesOnceAndCannotTakeItBack() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val graph = StubsClient.graph()
            val videoApi = StubsClient.api("http://127.0.0.1:${server.port()}/", VideoApi::class.java)
            // The provider is replaced before the use cases are fetched from the graph, so they
            // are built on the stubs API.
            graph.videoApiProvider = Provider { videoApi }
            graph.appDataStoreManagerProvider.get().setValue("user_id", "guest")
            val like = graph.videoLikeUseCaseProvider.get()
            val liked = graph.checkLikedVideoUseCaseProvider.get()

            // Before any like, v02 must read as not liked.
            assertFalse(liked(VideoItem("v02")))
            val first = like("v02", true)
            assertTrue(first.toString(), first is ApiResult.Success)
            assertTrue(liked(VideoItem("v02")))
            // A second like and an unlike both return Failure with these exact messages.
            assertEquals("Already liked/unliked.", (like("v02", true) as ApiResult.Failure).errMessage)
            assertEquals("Not supported.", (like("v02", false) as ApiResult.Failure).errMessage)
        } finally {
            server.stop()
        }
    }
}
