package backend

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.DaggerAppComponent
import com.google.gson.JsonObject
import dagger.hilt.android.internal.modules.ApplicationContextModule
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Test-side helpers for the stubs server: the app's own graph, one of the app's Retrofit APIs made on
 * the server, a plain JSON POST, and the token of a newly signed-up account.
 */
object StubsClient {
    fun graph(): DaggerAppComponent = DaggerAppComponent.builder()
        .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
        .build()

    fun <T> api(base: String, type: Class<T>): T =
        Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(type)

    fun post(base: String, path: String, body: JsonObject, token: String? = null): JsonObject {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return connection.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
    }

    /** Signs up [email] on the stubs server (name check, sign-up, the e-mailed code) and returns its token. */
    fun signUp(server: BackendServer, base: String, email: String): String {
        val uuid = post(base, "signupcheckname", JsonObject().apply { addProperty("email", email) })
            .getAsJsonObject("data").get("uuid").asString
        post(base, "signup-r1", JsonObject().apply {
            addProperty("email", email); addProperty("password_hash", "hash"); addProperty("salt", "salt")
            addProperty("register_token", uuid)
        })
        return post(base, "signupverifycode", JsonObject().apply {
            addProperty("email", email); addProperty("code", server.lastCode(email))
        }).getAsJsonObject("data").get("jwtToken").asString
    }
}
