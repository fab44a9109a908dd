package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The device limit: the account already plays on as many devices as the server allows, so when the
 * video starts here the player's session check is refused, the video pauses and the app shows its
 * device-limit message. (The start is reported to the player as ExoPlayer's listener reports it,
 * so the check does not wait on the served clip.)
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class DeviceLimitTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun theLimitReachedShowsTheMessage() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("family@example.com", "Secret-pass1", keep = true)
            val sessions = screens.graph.checkPlayingSessionUseCaseProvider.get()
            runBlocking { repeat(2) { assertTrue(sessions("v02", "")!!.isOk()) } } // two other devices play
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.creations.example/video/v01"))
                .setClass(screens.app, MainActivity::class.java)
            ActivityScenario.launch<MainActivity>(link).use {
                screens.shows("Audience reviews") // the sheet's actions row: the video's details are in
                val player = screens.graph.videoPlayerControllerProvider.get()
                player.onIsPlayingChanged(true)
                assertTrue(screens.waitFor("Device limit", 60)) // the check repeats each minute of the screen's clock
                assertTrue(player.state.value.shouldShowSessionsLimitationReachedDialog)
            }
        } finally {
            screens.server.stop()
        }
    }
}
