/*
 * Runs the album use cases over real HTTP against a stubs server started on a free port, with
 * Retrofit APIs pointed at it and the data store taken from the app's Dagger graph. The album list
 * supplies the id that both the detail call and the activity call use, so it must succeed first.
 * The server is stopped in finally, whatever the asserts do.
 */
package com.garbetor.syc.domain.usecase.audio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.result.ApiResult
import app.activity.UserActivityApi
import app.audio.AudioApi
import app.di.DaggerAppComponent
import backend.BackendServer
import com.garbetor.syc.domain.usecase.stats.SetUserActivityUseCase
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Album detail: the album comes with its tracks, and a like sent for it is counted by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumLikeTest {
    @Test
    fun albumDetailAndLike() = runBlocking {
        // Port 0 lets the system choose a free port, and port() reads it back, so the base URL can
        // only be built after start.
        val server = BackendServer.start(0)
        try {
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build()
            // All three use cases share this one store instance.
            val store = graph.appDataStoreManagerProvider.get()
            val albums = GetAllAudioAlbumsUseCase(retrofit.create(AudioApi::class.java), store)
            val detail = GetAlbumDetailUseCase(retrofit.create(AudioApi::class.java), store)
            val setActivity = SetUserActivityUseCase(retrofit.create(UserActivityApi::class.java), store)

            // If the list call fails, the cast throws ClassCastException, and an empty list throws
            // NoSuchElementException, so the test fails before any detail call.
            val albumId = (albums() as ApiResult.Success).data.first().id
            val album = detail(albumId)
            // The result itself is the assertion message, so a failure shows what came back.
            assertTrue("$album", album is ApiResult.Success)
            // orEmpty turns a null track list into an empty one, so it fails the assert instead of
            // throwing.
            assertTrue((album as ApiResult.Success).data.tracks.orEmpty().isNotEmpty())

            val liked = setActivity("album", albumId, "like")
            assertTrue("$liked", liked is ApiResult.Success)
            // The like reply is read as raw JSON. Its target_id must echo the album id, and its
            // like count only has to be at least 1, not exactly 1.
            val counted = (liked as ApiResult.Success).data.asJsonObject
            assertEquals(albumId, counted.get("target_id").asString)
            assertTrue(counted.get("like").asLong >= 1L)
        } finally {
            server.stop()
        }
    }
}
