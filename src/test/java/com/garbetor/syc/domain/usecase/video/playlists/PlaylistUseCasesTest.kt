package com.garbetor.syc.domain.usecase.video.playlists

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.result.ApiResult
import app.config.EnvironmentConfig
import app.di.DaggerAppComponent
import app.video.remote.PlaylistApi
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.net.URL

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
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            // The graph's API client still goes to the production host: its PlaylistApi is made on
            // the stubs server instead, and the use cases are built on it by the graph.
            val api = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build()
                .create(PlaylistApi::class.java)
            graph.playlistApiProvider = javax.inject.Provider { api }
            graph.appDataStoreManagerProvider.get().setValue("jwt_token", signUp(server, base, "pl-user@example.com"))

            val created = graph.addPlayListUseCaseProvider.get()("Road trip")
            assertTrue(created.toString(), created is ApiResult.Success)
            val id = (created as ApiResult.Success).data

            val listed = graph.getPlaylistsUseCaseProvider.get()(null)
            assertTrue(listed.toString(), listed is ApiResult.Success)
            val playlist = (listed as ApiResult.Success).data.single()
            assertEquals(id, playlist.playlistId)
            assertEquals("Road trip", playlist.playlistName)

            val videoIds = post(base, "get-videos-by-category", JsonObject().apply { addProperty("page_size", 2) }, null)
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

    /** Signs up [email] on the stubs server (name check, sign-up, the e-mailed code) and returns its token. */
    private fun signUp(server: BackendServer, base: String, email: String): String {
        val uuid = post(base, "signupcheckname", JsonObject().apply { addProperty("email", email) }, null)
            .getAsJsonObject("data").get("uuid").asString
        post(base, "signup-r1", JsonObject().apply {
            addProperty("email", email); addProperty("password_hash", "hash"); addProperty("salt", "salt")
            addProperty("register_token", uuid)
        }, null)
        return post(base, "signupverifycode", JsonObject().apply {
            addProperty("email", email); addProperty("code", server.lastCode(email))
        }, null).getAsJsonObject("data").get("jwtToken").asString
    }

    private fun post(base: String, path: String, body: JsonObject, token: String?): JsonObject {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return connection.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
    }
}
