package com.garbetor.syc.domain.usecase.video.playlists

import android.app.Application
import api.result.ApiResult
import app.playlist.PlaylistDto
import api.ContentApi
import app.video.remote.VideoApi
import backend.BackendServer
import backend.StubsClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Playlists kept in Room while the developer options' useLocalPlaylistAPIs is set: videos are
 * added (their details fetched by id), reordered and removed in the app's own database, where a
 * listing leaves them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalPlaylistTest {
    @Test
    fun localPlaylistAddsReordersAndRemovesVideos() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val base = "http://127.0.0.1:${server.port()}/"
            val graph = StubsClient.graph()
            // New videos are fetched by id (from the stubs server) before their rows are stored.
            val videoApi = StubsClient.api(base, VideoApi::class.java)
            val contentApi = StubsClient.api(base, ContentApi::class.java)
            graph.videoApiProvider = javax.inject.Provider { videoApi }
            graph.contentApiProvider = javax.inject.Provider { contentApi }
            graph.appDataStoreManagerProvider.get().setValue("useLocalPlaylistAPIs", "true")

            val created = graph.addPlayListUseCaseProvider.get()("Kitchen")
            assertTrue(created.toString(), created is ApiResult.Success)
            val id = (created as ApiResult.Success).data
            val edit = graph.editPlayListUseCaseProvider.get()
            val detail = graph.getPlayListDetailUseCaseProvider.get()
            fun ids(result: Any) = ((result as ApiResult.Success<*>).data as app.playlist.PlaylistDetailDto).getList().map { it.id }

            val first = edit.editPlaylist(id, listOf("v01", "v02", "v03"))
            assertTrue(first.toString(), first is ApiResult.Success)
            assertEquals(listOf("v01", "v02", "v03"), ids(detail(id, "en-US")))
            assertTrue(edit.editPlaylist(id, listOf("v03", "v01", "v02")) is ApiResult.Success)
            assertEquals(listOf("v03", "v01", "v02"), ids(detail(id, "en-US")))

            val playlist = PlaylistDto(id, "Kitchen", listOf("v03", "v01", "v02"), null, 0L, 0L, null, null, null, null)
            assertEquals(ApiResult.Success(1), graph.deletePlayListVideosUseCaseProvider.get()(playlist, listOf("v01")))
            assertEquals(listOf("v03", "v02"), ids(detail(id, "en-US")))
            // Listing playlists leaves the local ones where they are (nothing is migrated then).
            graph.playlistApiProvider = javax.inject.Provider { StubsClient.api(base, app.video.remote.PlaylistApi::class.java) }
            graph.getPlaylistsUseCaseProvider.get()()
            assertEquals(listOf("v03", "v02"), ids(detail(id, "en-US")))
        } finally {
            server.stop()
        }
    }
}
