package com.garbetor.syc.domain.usecase.video.playlists

import android.app.Application
import api.result.ApiResult
import app.config.EnvironmentConfig
import app.video.remote.PlaylistApi
import backend.BackendServer
import backend.StubsClient
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in user's playlist through the graph's playlist use cases: created, listed, two videos set
 * in order, its detail read back, one video removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistUseCasesTest {
    @Test
    fun playlistIsCreatedFilledListedAndTrimmed() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val base = "http://127.0.0.1:${server.port()}/"
            // EnvironmentConfig first: when ProdEnvironment is loaded before it, current stays null
            // (a class-initialisation cycle; the start reads EnvironmentConfig first).
            checkNotNull(EnvironmentConfig.current)
            val graph = StubsClient.graph()
            // The graph's API client still goes to the production host: its PlaylistApi is made on
            // the stubs server instead, and the use cases are built on it by the graph.
            val api = StubsClient.api(base, PlaylistApi::class.java)
            graph.playlistApiProvider = javax.inject.Provider { api }
            graph.appDataStoreManagerProvider.get().setValue("jwt_token", StubsClient.signUp(server, base, "pl-user@example.com"))

            val created = graph.addPlayListUseCaseProvider.get()("Road trip")
            assertTrue(created.toString(), created is ApiResult.Success)
            val id = (created as ApiResult.Success).data

            val listed = graph.getPlaylistsUseCaseProvider.get()(null)
            assertTrue(listed.toString(), listed is ApiResult.Success)
            val playlist = (listed as ApiResult.Success).data.single()
            assertEquals(id, playlist.playlistId)
            assertEquals("Road trip", playlist.playlistName)

            val videoIds = StubsClient.post(base, "get-videos-by-category", JsonObject().apply { addProperty("page_size", 2) })
                .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject.get("id").asString }
            assertEquals(2, videoIds.size)
            val edited = graph.editPlayListUseCaseProvider.get().editPlaylist(id, videoIds.reversed())
            assertTrue(edited.toString(), edited is ApiResult.Success)

            val detail = graph.getPlayListDetailUseCaseProvider.get()(id, "en-US")
            assertTrue(detail.toString(), detail is ApiResult.Success)
            assertEquals(videoIds.reversed(), (detail as ApiResult.Success).data.getList().map { it.id })

            val removed = graph.deletePlayListVideosUseCaseProvider.get()(playlist, listOf(videoIds[0]))
            assertEquals(ApiResult.Success(1), removed)
            val after = graph.getPlayListDetailUseCaseProvider.get()(id, "en-US") as ApiResult.Success
            assertEquals(listOf(videoIds[1]), after.data.getList().map { it.id })
        } finally {
            server.stop()
        }
    }
}
