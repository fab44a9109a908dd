package com.garbetor.syc.presentation.me

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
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
 * Me → Edit: a new nickname saved from the profile screen is kept by the server and shown on the
 * Me page; a save with an empty name is refused by the server, and one with a malformed e-mail by
 * the app, and the screen stays on the form.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private fun saveName(screens: AppScreens, name: String, email: String = "editor@example.com") {
        compose.mainClock.autoAdvance = true // typing runs on the screen's frames
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(name)
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(email)
        compose.mainClock.autoAdvance = false
        listOf(name, email).forEach { screens.waitFor(it) } // the fields show them once the form's state holds them
        screens.tap("Save changes")
    }

    private fun serverName(screens: AppScreens): String = runBlocking {
        val userId = screens.graph.appDataStoreManagerProvider.get().readNonNullValue("user_id")
        (screens.graph.profileGetUserUseCaseProvider.get()(userId) as ApiResult.Success<UserProfile>).data.username
    }

    @Test
    fun aNewNicknameIsSavedAndAnEmptyOneOrAMalformedEmailRefused() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("editor@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Me")
                assertTrue(screens.waitFor("Edit"))
                screens.tap("Edit")
                assertTrue(screens.waitFor("Save changes"))

                saveName(screens, "")
                screens.settle(8)
                assertTrue("still on the form: ${screens.texts()}", screens.texts().contains("Save changes"))
                assertEquals("editor", serverName(screens))

                saveName(screens, "Ada Lovelace", email = "editor.example.com")
                screens.settle(8)
                assertTrue("still on the form: ${screens.texts()}", screens.texts().contains("Save changes"))
                assertEquals("editor", serverName(screens))

                saveName(screens, "Ada Lovelace")
                assertTrue("back on the Me page: ${screens.texts()}", screens.waitFor("Membership"))
                assertTrue(screens.texts().contains("Ada Lovelace"))
                assertEquals("Ada Lovelace", serverName(screens))
            }
        } finally {
            screens.server.stop()
        }
    }
}
