/*
 * Seeds session keys and a settings key in the store from the stubs graph, runs sign-out with the
 * graph's profile and comments repositories, and then reads each key back.
 */
package com.garbetor.syc.domain.usecase.auth

import android.app.Application
import backend.StubsClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-out, on the app's DataStore file: the session keys go, the settings stay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignOutStoreTest {
    @Test
    fun signOutClearsTheSessionAndKeepsTheSettings() = runBlocking {
        val graph = StubsClient.graph()
        val store = graph.appDataStoreManagerProvider.get()
        store.setValue("jwt_token", "a-session")
        store.setValue("user_id", "u-1")
        store.setValue("isDRMEnabled", "true")

        // Runs after all three writes, so the reads below show what sign-out removed and what it
        // kept.
        AuthSignOutUseCase(store, graph.profileRepositoryProvider.get(), graph.commentsRepositoryProvider.get()).signOut()

        assertNull(store.readValue("jwt_token"))
        assertNull(store.readValue("user_id"))
        // The settings key must come back with its value unchanged.
        assertEquals("true", store.readValue("isDRMEnabled"))
    }
}
