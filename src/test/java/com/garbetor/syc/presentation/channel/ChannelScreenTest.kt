/*
 * Drives the channel page through MainActivity for a signed-up user and checks the follow button
 * and follower count against the follow flag the server reports. onChannelPage does the shared
 * setup: it signs up, launches the activity on a channel link, waits for the channel to load, runs
 * the test's check and stops the server in every case. Each test taps a button, polls the screen
 * with waitUntil, and then reads the server's flag through the graph's channel data source, so the
 * screen and the server are compared after every tap.
 */
package com.garbetor.syc.presentation.channel

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The channel page, opened by its web link: the channel's name, followers
 * and videos show; a follow is kept by the server and the button shows it, an unfollow drops it;
 * a follow the server refuses (a session it rejects) is undone on the button.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ChannelScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private fun onChannelPage(check: (AppScreens) -> Unit) {
        val screens = AppScreens(compose)
        try {
            screens.signUp("follower@example.com", "Secret-pass1", keep = true)
            // setClass names MainActivity, so the intent goes straight to that activity.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.creations.example/channel/ch-kitchen"))
                .setClass(screens.app, MainActivity::class.java)
            ActivityScenario.launch<MainActivity>(link).use {
                // Both texts must be on screen before the check runs, so each test starts on a
                // loaded page with the count at 1,240.
                assertTrue(screens.waitFor("1,240 followers"))
                assertTrue(screens.waitFor("Knife Skills for Beginners"))
                check(screens)
            }
        } finally {
            // Inside finally, the server stops even when sign-up or an assertion throws.
            screens.server.stop()
        }
    }

    /**
     * onAllNodes gives an empty list rather than failing when nothing matches; hasText matches the
     * whole text by default, so "SUBSCRIBE" does not match "SUBSCRIBED".
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun waitUntil(what: () -> Boolean, screens: AppScreens): Boolean {
        // Checks at most 41 times, with 40 settle(1) steps between them, and returns the last
        // check's result.
        repeat(40) { if (what()) return true; screens.settle(1) }
        return what()
    }

    private fun followedOnServer(screens: AppScreens): Boolean = runBlocking {
        // The cast throws if the call does not return ApiResult.Success, which fails the test.
        val details = screens.graph.channelRemoteDataSourceProvider.get().fetchChannelDetails("get-channel-details", "ch-kitchen")
        (details as ApiResult.Success).data.data.isFollow
    }

    @Test
    fun followAndUnfollowAChannel() = onChannelPage { screens ->
        screens.tap("SUBSCRIBE")
        // A follow raises the count by one, from 1,240 to 1,241.
        assertTrue(waitUntil({ shows("SUBSCRIBED") && shows("1,241 followers") }, screens))
        assertTrue(followedOnServer(screens))

        screens.tap("SUBSCRIBED")
        assertTrue(waitUntil({ shows("SUBSCRIBE") && shows("1,240 followers") }, screens))
        assertEquals(false, followedOnServer(screens))
    }

    @Test
    fun aFollowTheServerRefusesIsUndone() = onChannelPage { screens ->
        val store = screens.graph.appDataStoreManagerProvider.get()
        // The real token is saved first; !! fails the test if no token was kept.
        val session = runBlocking { store.readValue("jwt_token") }!!
        // The stored session is swapped for one the server rejects, so the follow request is
        // refused.
        runBlocking { store.setValue("jwt_token", "expired.session.token") }
        screens.tap("SUBSCRIBE")
        screens.settle(10)
        assertTrue(waitUntil({ shows("SUBSCRIBE") && !shows("SUBSCRIBED") && shows("1,240 followers") }, screens))
        // The real session is put back before followedOnServer reads the server's flag.
        runBlocking { store.setValue("jwt_token", session) }
        assertEquals(false, followedOnServer(screens))
    }
}
