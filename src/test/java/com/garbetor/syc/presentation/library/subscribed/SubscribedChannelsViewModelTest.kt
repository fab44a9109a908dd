/*
 * Runs SubscribedChannelsViewModel against a local BackendServer for a signed-up user, with the
 * graph's content and channel APIs built on that server. The channel is followed first through the
 * follow use case, and then a new view model loads the followed list. The unfollow made through
 * the view model is checked twice: on the listed row's own value, and on a fresh fetch from the
 * server.
 */
package com.garbetor.syc.presentation.library.subscribed

import android.app.Application
import android.os.Looper
import api.ContentApi
import app.di.DaggerAppComponent
import backend.BackendServer
import backend.StubsClient
import com.garbetor.syc.domain.usecase.library.LibraryGetFollowedChannelsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resource.Resource
import remote.ChannelApi
import javax.inject.Provider

/** The library's followed channels: a followed channel is listed, and unfollowing it from its row is kept by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscribedChannelsViewModelTest {
    private fun await(condition: () -> Boolean) {
        // Idles the main looper up to 200 times with a 25 ms sleep after each try, so it waits
        // about five seconds; error fails the test if the condition is never met.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        error("condition not met")
    }

    @Test
    fun followedChannelIsListedAndUnfollowed() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val base = "http://127.0.0.1:${server.port()}/"
            val graph = StubsClient.graph()
            val contentApi = StubsClient.api(base, ContentApi::class.java)
            val channelApi = StubsClient.api(base, ChannelApi::class.java)
            // The API providers are replaced before any repository or use case is taken from the
            // graph, so everything built later uses the local server.
            graph.contentApiProvider = Provider { contentApi }
            graph.channelApiProvider = Provider { channelApi }
            // The token is stored before the first request, so the follow and the list are made as
            // this user.
            graph.appDataStoreManagerProvider.get().setValue("jwt_token", StubsClient.signUp(server, base, "fan@example.com"))
            fun newViewModel() = SubscribedChannelsViewModel(
                LibraryGetFollowedChannelsUseCase(graph.libraryRepositoryProvider.get()),
                DaggerAppComponent.newChannelFollowUseCase(graph),
            )
            // The follow comes before the view model is made, so the view model's first load
            // already includes the channel.
            DaggerAppComponent.newChannelFollowUseCase(graph).toggleFollow("ch-trails", true)

            val viewModel = newViewModel()
            await { viewModel.container.stateFlow.value.let { !it.isLoading && it.channels.isNotEmpty() } }
            // single() fails unless exactly one channel is listed; the row is kept and its value
            // is read again after the unfollow.
            val row = viewModel.container.stateFlow.value.channels.single()
            assertEquals("ch-trails", row.value!!.id)

            viewModel.setFollowChannel("ch-trails", false)
            // The unfollow changes the same row's isFollow rather than removing the row from the
            // list.
            await { row.value?.isFollow == false }
            assertFalse(row.value!!.isFollow)
            // A new use case on the repository reads the list again; the cast fails the test if
            // the result is not Resource.Success.
            val fromServer = LibraryGetFollowedChannelsUseCase(graph.libraryRepositoryProvider.get())(true)
            assertTrue(fromServer.toString(), (fromServer as Resource.Success).data.channels.isEmpty())
        } finally {
            server.stop()
        }
    }
}
