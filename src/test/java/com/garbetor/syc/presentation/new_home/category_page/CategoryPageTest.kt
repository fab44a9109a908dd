package com.garbetor.syc.presentation.new_home.category_page

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A category opened by its web link: the page is titled with the category's name (looked up by its
 * id) and lists that category's videos, down to the last, and no other category's.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class CategoryPageTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun categoryLinkListsItsVideos() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("browser@example.com", "Secret-pass1", keep = true)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.creations.example/category/crafts"))
                .setClass(screens.app, MainActivity::class.java)
            ActivityScenario.launch<MainActivity>(intent).use {
                assertTrue(screens.waitFor("Patching a Cracked Bowl"))
                // The link carries only the id: the title comes from the category list
                assertTrue((1..40).any { screens.texts().first() == "Crafts" || run { screens.settle(1); false } })
                compose.mainClock.autoAdvance = true // the list scrolls on the frame clock
                compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Patching a Cracked Bowl")))
                    .performScrollToIndex(4) // the fifth and last of the category's videos
                compose.mainClock.autoAdvance = false
                assertTrue(screens.waitFor("Fixing a Wobbly Chair"))
                assertFalse(screens.texts().any { it == "Ten-Minute Tomato Soup" || it == "Cloud in a Jar" })
            }
        } finally {
            screens.server.stop()
        }
    }
}
