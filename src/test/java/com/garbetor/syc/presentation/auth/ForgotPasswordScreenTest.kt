package com.garbetor.syc.presentation.auth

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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Forgot password from the login screen: the e-mail, the new password, then the code the stubs
 * server mails; back on the login screen, the server takes the new password.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private fun type(vararg texts: String) {
        compose.mainClock.autoAdvance = true // typing runs on the screen's frames
        val fields = compose.onAllNodes(hasSetTextAction())
        texts.forEachIndexed { i, text -> fields[i].performTextInput(text) }
        compose.mainClock.autoAdvance = false
    }

    private fun shows(screens: AppScreens, text: String) {
        val shown = screens.waitFor(text)
        assertTrue("$text: ${screens.texts()}", shown)
        screens.settle(2) // a button's action reads its form as last drawn
    }

    @Test
    fun resetPasswordWithTheMailedCode() {
        val screens = AppScreens(compose)
        val email = "forgetful@example.com"
        try {
            screens.signUp(email, "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                shows(screens, "Recommended videos")
                screens.tap("Me")
                screens.tap("Sign out")
                shows(screens, "Reset password")
                screens.tap("Reset password")
                shows(screens, "Enter your email address")
                type(email)
                screens.settle(2)
                screens.tap("NEXT")
                shows(screens, "Set password")
                type("New-secret2", "New-secret2")
                screens.settle(2)
                screens.tap("NEXT")
                shows(screens, "Enter verification code")
                type(screens.server.lastCode(email))
                screens.settle(2)
                screens.tap("DONE")
                shows(screens, "Continue with Google")
            }
            val graph = screens.graph
            val repository = graph.authRepositoryBoundProvider.get()
            val login = AuthLoginWithPasswordUseCase(repository, AuthGetSaltUseCase(repository), AuthLoginWithCredentialUseCase(repository, graph.appDataStoreManagerProvider.get()))
            runBlocking { assertTrue(login.loginWithPassword(email.toUserKey().orEmpty(), "New-secret2") is ApiResult.Success) }
        } finally {
            screens.server.stop()
        }
    }
}
