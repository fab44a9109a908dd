/*
 * Opens v01 and shares it twice through the Share menu. Copy link must put the video's web link on
 * the system clipboard. Share to other apps must start a chooser whose wrapped intent carries the
 * same link as its text. Robolectric's shadow of the application records the started activity.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.config.EnvironmentConfig
import com.garbetor.syc.presentation.AppScreens
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sharing the open video: Share → Copy link puts the video's web link on the clipboard; Share to other apps
 * hands the same link to the system's chooser.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ShareVideoTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun shareCopiesAndSendsTheVideosLink() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("sharer@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use {
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                // The link is the environment's web app URL, then /video/, the video's id and the
                // title as a lowercase hyphenated slug.
                val link = EnvironmentConfig.current.webAppUrl + "/video/v01/ten-minute-tomato-soup"
                screens.tap("Share")
                screens.tap("Copy link")
                screens.closes("Copy link")
                val clipboard = screens.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is compared. A missing clip gives null, which fails the
                // assertion.
                assertEquals(link, clipboard.primaryClip?.getItemAt(0)?.text)

                screens.tap("Share")
                screens.tap("Share to other apps")
                // nextStartedActivity takes the next intent the application started, here the
                // chooser.
                val chooser = shadowOf(screens.app).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                // The chooser wraps the real share intent in EXTRA_INTENT, and the link travels as
                // that inner intent's EXTRA_TEXT.
                assertEquals(link, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT))
            }
        } finally {
            screens.server.stop()
        }
    }
}
