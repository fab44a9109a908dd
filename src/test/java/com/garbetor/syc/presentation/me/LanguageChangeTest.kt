/*
 * Signs up, opens Me → Preferences → Language and picks Vietnamese. It then checks three places:
 * the row's label, the local store's language tag and the server's profile, both read with
 * runBlocking through the app's object graph. Discover and Home are visited last to see content
 * loaded in Vietnamese, and the Home list must hold its Vietnamese video exactly once.
 */
package com.garbetor.syc.presentation.me

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import app.model.UserProfile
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
 * Me → Preferences → Language: choosing another language stores it, tells the server (the
 * profile's preferred language), and the app reloads its content in that language.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class LanguageChangeTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun anotherLanguageIsSavedSentAndApplied() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("linguist@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Me")
                assertTrue(screens.waitFor("Preferences"))
                screens.tap("Preferences")
                // English shows on the row before the change, which confirms Preferences has
                // loaded.
                assertTrue(screens.waitFor("English"))
                screens.tap("Language")
                assertTrue(screens.waitFor("Tiếng Việt"))
                screens.tap("Tiếng Việt")
                screens.settle(8)
                // Requiring English to be gone as well keeps a screen that lists both names from
                // passing.
                assertTrue("the row shows the choice: ${screens.texts()}", "Tiếng Việt" in screens.texts() && "English" !in screens.texts())
                val store = screens.graph.appDataStoreManagerProvider.get()
                runBlocking {
                    // The same tag, vi-VN, is expected in the store and on the server's profile,
                    // fetched for the stored user_id.
                    assertEquals("vi-VN", store.getLanguage().tag)
                    val profile = screens.graph.profileGetUserUseCaseProvider.get()(store.readNonNullValue("user_id"))
                    assertEquals("vi-VN", (profile as ApiResult.Success<UserProfile>).data.preferredLanguage)
                }
                screens.tap("Discover")
                // the categories are loaded again in the new language
                assertTrue("discover: ${screens.texts()}", screens.waitFor("Nấu ăn"))
                screens.tap("Home") // its one Vietnamese video reaches the list's bottom at once
                assertTrue(screens.waitFor("Phở bò nấu tại nhà"))
                screens.settle(6)
                // After six seconds of settling, the title must appear exactly once; a second copy
                // of the video, such as one loaded again at the list's bottom, fails the count.
                assertEquals(1, screens.texts().count { it == "Phở bò nấu tại nhà" })
            }
        } finally {
            screens.server.stop()
        }
    }
}
