/*
 * Two launches share one signed-up user and the app's data store. The first opens video v01,
 * switches auto-play off in the player's controls, checks the stored autoplayRelatedVideos value,
 * then opens a related free video and checks the player kept the setting. The second starts
 * MainActivity again and taps the preferences entry, whose stored value must flip to true.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The auto-play switch of the player's controls is the preferences' setting: switched off there, the next video
 * opens with it off, and the preferences screen, after the app starts again, shows it off (its tap turns it on).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AutoPlaySwitchTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun theSwitchIsKeptForTheNextVideoAndThePreferences() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            // The data store is the one the app writes; its values are read back as strings.
            val store = screens.graph.appDataStoreManagerProvider.get()
            screens.launchVideo("v01").use { scenario ->
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                // The player counts as ready once it is neither initializing nor loading.
                assertTrue("the player gets ready", screens.until { !player.state.value.isInitializing && !player.state.value.isLoading })
                screens.settle(4) // the sheet slides in
                // Auto-play starts on for a new user.
                assertTrue(player.state.value.isAutoPlayEnabled)

                // A tap at the root's horizontal centre, 120 dp from the top (360 px at xxhdpi),
                // brings up the controls holding the Autoplay toggle.
                compose.onRoot().performTouchInput { click(Offset(centerX, 120.dp.toPx())) }
                screens.settle(2)
                compose.onAllNodes(isToggleable() and hasText("Autoplay"))[0].performSemanticsAction(SemanticsActions.OnClick)
                // The write reaches the store on its own time, so the value is polled until it
                // reads false.
                assertTrue("stored", screens.until { runBlocking { store.readValue("autoplayRelatedVideos") } == "false" })

                lateinit var sheet: VideoPostDetailViewModel
                scenario.onActivity { sheet = ViewModelProvider(it)[VideoPostDetailViewModel::class.java] }
                // The first related video that isn't v01 and is free, taken from the sheet's view
                // model.
                val next = sheet.uiState.value.relatedVideos.first { it.id != "v01" && it.isFree() }
                // The title is scrolled into view before the tap; both calls need the title
                // non-null.
                screens.scrollTo(next.title!!)
                screens.tap(next.title!!)
                assertTrue("the next video", screens.until { player.state.value.videoItem.id == next.id && !player.state.value.isInitializing })
                // The flag is read only once the new video has loaded.
                assertFalse("auto-play stays off", player.state.value.isAutoPlayEnabled)
            }
            // A fresh MainActivity after the first has closed, with the same graph and store;
            // waitFor is given 90 here, a longer wait for the home screen.
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos", 90))
                screens.tap("Me")
                screens.tap("Preferences")
                screens.shows("Autoplay related videos")
                screens.settle(4)
                screens.tap("Autoplay related videos") // the screen shows it off, so the tap turns it on
                assertTrue(screens.until { runBlocking { store.readValue("autoplayRelatedVideos") } == "true" })
            }
        } finally {
            screens.server.stop()
        }
    }
}
