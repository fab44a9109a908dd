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
                assertTrue(screens.waitFor("English"))
                screens.tap("Language")
                assertTrue(screens.waitFor("中文正體"))
                screens.tap("中文正體")
                screens.settle(8)
                assertTrue("the row shows the choice: ${screens.texts()}", "中文正體" in screens.texts() && "English" !in screens.texts())
                val store = screens.graph.appDataStoreManagerProvider.get()
                runBlocking {
                    assertEquals("zh-TW", store.getLanguage().tag)
                    val profile = screens.graph.profileGetUserUseCaseProvider.get()(store.readNonNullValue("user_id"))
                    assertEquals("zh-TW", (profile as ApiResult.Success<UserProfile>).data.preferredLanguage)
                }
                screens.tap("Home")
                // the home feed is loaded again in the new language, and dates read in its locale
                assertTrue("home: ${screens.texts()}", screens.waitFor("清晨的茶園小路"))
                assertTrue(screens.texts().any { it.endsWith("年前") })
            }
        } finally {
            screens.server.stop()
        }
    }
}
