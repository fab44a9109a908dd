/*
 * Runs ChannelRepository against a local stubs server and the app's real Dagger graph, with a
 * stored token that the server rejects, then checks the stored channel row after the call.
 */
package com.garbetor.syc.data.repositories

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.result.ApiResult
import app.di.DaggerAppComponent
import app.model.ChannelInfo
import backend.BackendServer
import com.garbetor.syc.data.database.channel.datasources.ChannelRemoteDataSource
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.ChannelApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A follow the server refuses leaves the channel's stored follow state and count as they were. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelRepositoryTest {
    @Test
    fun followThatFailsRevertsTheLocalState() = runBlocking {
        // The server is started on port 0 and its actual port is read back below; finally stops it
        // even when an assertion fails.
        val server = BackendServer.start(0)
        try {
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ChannelApi::class.java)
            val store = graph.appDataStoreManagerProvider.get()
            // The server does not accept this token, so the follow call fails with 401.
            store.setValue("jwt_token", "not-a-session")
            val storage = graph.channelStorageProvider.get()
            // Seeds the channel as unfollowed with 10 followers, the values expected unchanged
            // below.
            storage.insertChannel(ChannelInfo("ch-x", "X", false, 0, "", "", "", 10, "", 0, 0))
            // The remote data source shares the store that holds the rejected token.
            val repository = ChannelRepository(storage, ChannelRemoteDataSource(api, store),
                graph.channelLocalDataSourceProvider.get(), store)

            val result = repository.followChannel("ch-x")
            assertTrue(result is ApiResult.Failure)
            assertEquals(401, (result as ApiResult.Failure).errCode)
            // This reads back from storage, not from the result, so it checks what the repository
            // left stored.
            val after = storage.getChannel("ch-x")!!
            assertFalse(after.isFollow)
            assertEquals(10, after.followerCount)
        } finally {
            server.stop()
        }
    }
}
