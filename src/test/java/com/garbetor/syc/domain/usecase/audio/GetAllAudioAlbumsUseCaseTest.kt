/*
 * Runs the album list use case against a fresh stubs server through a Retrofit AudioApi, with the
 * data store from the app's Dagger graph, and checks both the shape and the order of the albums
 * returned. The server is stopped in finally, even when an assert fails.
 */
package com.garbetor.syc.domain.usecase.audio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.result.ApiResult
import app.audio.AudioApi
import app.di.DaggerAppComponent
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The audio tab's album grid: the server's albums come back, named, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetAllAudioAlbumsUseCaseTest {
    @Test
    fun albumsAreListedNewestFirst() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(AudioApi::class.java)
            val useCase = GetAllAudioAlbumsUseCase(api, graph.appDataStoreManagerProvider.get())

            val first = useCase()
            // The result is the message, so a failure prints what came back.
            assertTrue("$first", first is ApiResult.Success)
            val albums = (first as ApiResult.Success).data
            assertFalse(albums.isEmpty())
            // isNullOrBlank treats null the same as blank, so every album needs a real id and a
            // real name.
            assertTrue(albums.all { !it.id.isNullOrBlank() && !it.name.isNullOrBlank() })
            // A missing timestamp counts as 0, so such albums must come last. Ties pass in any
            // order, because only the stamps are compared. For example, [30, 20, 0] passes and
            // [20, 30] fails.
            val stamps = albums.map { it.timestamp ?: 0L }
            assertEquals(stamps.sortedDescending(), stamps)

        } finally {
            server.stop()
        }
    }
}
