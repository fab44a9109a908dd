package com.garbetor.syc.presentation.me

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.domain.usecase.auth.AuthGetSaltUseCase
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithCredentialUseCase
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithPasswordUseCase
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Me → Edit → Change password: the new password twice, Save changes, then the code the stubs
 * server mails to the profile's e-mail in the verification modal; the server then takes the new
 * password and refuses the old one.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun theNewPasswordIsTakenWithTheMailedCode() {
        val screens = AppScreens(compose)
        val email = "changer@example.com"
        try {
            screens.signUp(email, "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos", 90)) // the first start is slow on a busy machine
                screens.tap("Me")
                screens.shows("Edit")
                screens.tap("Edit")
                screens.shows("Change password")
                compose.mainClock.autoAdvance = true // the form's fields: name, e-mail, phone, new password, its confirmation
                val fields = compose.onAllNodes(hasSetTextAction())
                fields[3].performTextInput("New-secret2")
                fields[4].performTextInput("New-secret2")
                compose.mainClock.autoAdvance = false
                screens.settle(2)
                screens.tap("Save changes")
                screens.shows("Membership") // the profile is saved, and the code's modal stays over the Me page
                if (!screens.waitFor("DONE")) fail("the code's modal: ${screens.texts()}") // the code is sent
                compose.mainClock.autoAdvance = true
                compose.onAllNodes(hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performTextInput(screens.server.lastCode(email))
                compose.mainClock.autoAdvance = false
                screens.settle(2)
                screens.tap("DONE")
                screens.settle(8)
            }
            val graph = screens.graph
            val repository = graph.authRepositoryBoundProvider.get()
            val login = AuthLoginWithPasswordUseCase(repository, AuthGetSaltUseCase(repository), AuthLoginWithCredentialUseCase(repository, graph.appDataStoreManagerProvider.get()))
            runBlocking {
                assertFalse(login.loginWithPassword(email.toUserKey().orEmpty(), "Secret-pass1") is ApiResult.Success)
                assertTrue(login.loginWithPassword(email.toUserKey().orEmpty(), "New-secret2") is ApiResult.Success)
            }
        } finally {
            screens.server.stop()
        }
    }
}
