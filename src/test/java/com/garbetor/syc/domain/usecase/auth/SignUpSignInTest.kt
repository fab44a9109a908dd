/*
 * Drives the auth use cases against a fresh stubs server through one AuthRepository, built on a
 * Retrofit AuthService and the graph's data store. Sign-up runs in a fixed order. The email check
 * yields the user id and uuid. The credential step turns the password into keys. Sign-up sends
 * those keys. Finally the code the server recorded for the email is verified. Sign-in goes by the
 * user key derived from the email, through a login use case built from the salt and credential use
 * cases. Each test stops its server in finally.
 */
package com.garbetor.syc.domain.usecase.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.result.ApiResult
import app.di.DaggerAppComponent
import auth.AuthService
import backend.BackendServer
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.data.repositories.AuthRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.SignUpInfo
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Sign-up as the register steps run it (email check, credential, sign-up, the e-mailed code), then
 * sign-in with the password, and a sign-in with a wrong password that the server refuses; and a
 * password reset with an e-mailed code, after which only the new password signs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpSignInTest {
    @Test
    fun signUpThenSignInWithPassword() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            val store = graph.appDataStoreManagerProvider.get()
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(AuthService::class.java)
            // The repository and store are shared by every use case below, so the session that
            // sign-in writes lands in this same store.
            val repository = AuthRepository(api, store)
            val email = "reader@example.com"
            val password = "Secret-pass1"

            val check = AuthSignUpCheckEmailUseCase(repository, store)(email)
            assertTrue("$check", check is ApiResult.Success)
            val ids = (check as ApiResult.Success).data
            // The credential step gets the email, the ids and the password, with the other fields
            // null.
            val info = SignUpInfo(email, ids.userId, ids.uuid, null, password, null, null, null, 360)
            val credential = AuthSignUpCredentialUseCase(repository)(info)
            assertTrue("$credential", credential is ApiResult.Success)
            // The second info replaces the nulls with empty strings and adds the credential keys.
            // Its last argument is left to the default.
            val withKeys = SignUpInfo(email, ids.userId, ids.uuid, "", password, "", "", (credential as ApiResult.Success).data)
            val signUp = AuthSignUpUseCase(repository)(withKeys)
            assertTrue("$signUp", signUp is ApiResult.Success)

            // lastCode reads the code the server issued for this email at sign-up, and
            // verification must accept it.
            val code = server.lastCode(email)
            val verified = AuthSignUpVerifyCodeUseCase(repository, store).verifyCode(ids.userId, code)
            assertTrue("$verified", verified is ApiResult.Success)

            val login = AuthLoginWithPasswordUseCase(
                repository, AuthGetSaltUseCase(repository), AuthLoginWithCredentialUseCase(repository, store)
            )
            // Login takes the key derived from the email, not the email itself; orEmpty turns a
            // null key into an empty one.
            val userKey = email.toUserKey().orEmpty()
            val signedIn = login.loginWithPassword(userKey, password)
            assertTrue("$signedIn", signedIn is ApiResult.Success)
            // A successful login stores the user id, which must match the one the email check
            // issued.
            assertEquals(ids.userId, store.readNonNullValue("user_id"))

            // The same key with a wrong password must come back as a Failure result.
            val refused = login.loginWithPassword(userKey, "Wrong-pass2")
            assertTrue("$refused", refused is ApiResult.Failure)
        } finally {
            server.stop()
        }
    }

    @Test
    fun resetPasswordWithTheEmailedCode() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            val store = graph.appDataStoreManagerProvider.get()
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(AuthService::class.java)
            val repository = AuthRepository(api, store)
            val email = "forgetful@example.com"
            // Repeats the first test's sign-up steps without asserts. If a step fails, the test
            // stops at a ClassCastException on its cast.
            val ids = (AuthSignUpCheckEmailUseCase(repository, store)(email) as ApiResult.Success).data
            val info = SignUpInfo(email, ids.userId, ids.uuid, null, "Old-pass1", null, null, null, 360)
            val keys = (AuthSignUpCredentialUseCase(repository)(info) as ApiResult.Success).data
            AuthSignUpUseCase(repository)(SignUpInfo(email, ids.userId, ids.uuid, "", "Old-pass1", "", "", keys))
            AuthSignUpVerifyCodeUseCase(repository, store).verifyCode(ids.userId, server.lastCode(email))

            val reset = AuthForgetPasswordUseCase(repository)
            // With a null password and a null code, the call asks the server to send a code. The
            // second call, with both set, changes the password.
            val asked = reset(email, null, null)
            assertTrue("$asked", asked is ApiResult.Success)
            // lastCode now returns the reset code, because it was issued after the sign-up code.
            val done = reset(email, "New-pass2", server.lastCode(email))
            assertTrue("$done", done is ApiResult.Success)

            val login = AuthLoginWithPasswordUseCase(
                repository, AuthGetSaltUseCase(repository), AuthLoginWithCredentialUseCase(repository, store)
            )
            val userKey = email.toUserKey().orEmpty()
            assertTrue(login.loginWithPassword(userKey, "New-pass2") is ApiResult.Success)
            // After the reset, the old password must be refused.
            assertTrue(login.loginWithPassword(userKey, "Old-pass1") is ApiResult.Failure)
        } finally {
            server.stop()
        }
    }
}
