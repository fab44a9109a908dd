/*
 * Sends a watch position through the graph's update use case on a stubs server, then reads it back
 * in three places: the server's watch history, the Room DAO and the videos fetched by id. The
 * video and content API providers are replaced before any use case is taken from the graph. The
 * session token comes from a sign-up on the same server.
 */
package com.garbetor.syc.domain.usecase.video_timestamps

import android.app.Application
import android.os.Looper
import api.result.ApiResult
import app.model.VideoTimestamp
import backend.BackendServer
import backend.StubsClient
import api.ContentApi
import app.video.remote.VideoApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/** A watch position sent to the server comes back in the watch history, is kept in Room and is attached to the videos listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchPositionTest {
    @Test
    fun watchPositionIsReadBackAndStored() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val base = "http://127.0.0.1:${server.port()}/"
            val graph = StubsClient.graph()
            val videoApi = StubsClient.api(base, VideoApi::class.java)
            val contentApi = StubsClient.api(base, ContentApi::class.java)
            graph.videoApiProvider = Provider { videoApi }
            graph.contentApiProvider = Provider { contentApi }
            val store = graph.appDataStoreManagerProvider.get()
            // The token from a sign-up on the stubs server makes the requests below run as a
            // signed-in user.
            store.setValue("jwt_token", StubsClient.signUp(server, base, "watcher@example.com"))
            store.setValue("user_id", "watcher")

            // Stores 42 seconds for v01; the other arguments are passed as false and "en".
            val put = graph.videoTimestampUpdateUseCaseProvider.get()("v01", 42f, false, "en")
            assertTrue(put.toString(), put is ApiResult.Success)
            val history = graph.videoTimestampsGetUseCaseProvider.get()()
            assertTrue(history.toString(), history is ApiResult.Success)
            // single fails if v01 appears in the history zero times or more than once.
            val entry = (history as ApiResult.Success).data.list.single { it.videoId == "v01" }
            assertEquals(42f, entry.position, 0f)

            val stored = graph.videoTimestampDaoProvider.get().loadTimestamps("v01")
            var row: VideoTimestamp? = null
            // The DAO returns LiveData, which only delivers once the main looper runs, so an
            // observer captures the row.
            stored.observeForever { row = it }
            // Up to 100 rounds of idling the main looper and then sleeping 20 ms, about two
            // seconds in all, until the row arrives. row!! fails the test if nothing came.
            repeat(100) { if (row == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            assertEquals(42f, row!!.position, 0f)

            // Fetches v01 and v02 together, so that one of them has a stored position and the
            // other does not.
            val listed = graph.videoFetchByIdsUseCaseProvider.get()(listOf("v01", "v02"), true)
            val items = (listed as ApiResult.Success).data
            assertEquals(42f, items.single { it.id == "v01" }.timestamp!!.position, 0f)
            // v02 was never watched, so it carries no timestamp.
            assertNull(items.single { it.id == "v02" }.timestamp)
        } finally {
            server.stop()
        }
    }
}
