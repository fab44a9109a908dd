/*
 * Writes hand-built tokens into the stubs graph's data store under jwt_token and reads the state
 * the auth use case derives from them. Every stateOf call shares the one store, so each call
 * overwrites the token before it reads.
 */
package com.garbetor.syc.domain.usecase.auth

import android.app.Application
import backend.StubsClient
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stored session's state by its token's `exp`, as auto-login reads it: expired, expiring within a day, valid; unreadable counts as expired. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JwtStateTest {
    /**
     * Builds an unsigned token: the header and the payload are base64url-encoded without padding
     * and joined with dots, and a fixed signature part is appended. Only the payload's exp varies
     * between calls.
     */
    private fun token(payload: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf("""{"alg":"HS256","typ":"JWT"}""", payload).joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".c2lnbmF0dXJl"
    }

    @Test
    fun theTokensExpiryGivesItsState() = runBlocking {
        val store = StubsClient.graph().appDataStoreManagerProvider.get()
        val states = AuthGetJWTStateUseCase(store)
        // exp is in seconds, so the current time is converted from milliseconds.
        val now = System.currentTimeMillis() / 1000
        suspend fun stateOf(jwt: String): JWTState {
            store.setValue("jwt_token", jwt)
            return states.invoke2()
        }
        assertEquals(JWTState.EXPIRED, stateOf(token("""{"exp":${now - 60}}""")))
        // One hour ahead falls inside the one-day window; three days ahead, below, is past it.
        assertEquals(JWTState.EXPIRING_SOON, stateOf(token("""{"exp":${now + 3600}}""")))
        assertEquals(JWTState.VALID, stateOf(token("""{"exp":${now + 3 * 86400}}""")))
        // A string with no token parts must also come out as expired.
        assertEquals(JWTState.EXPIRED, stateOf("not-a-token"))
    }
}
