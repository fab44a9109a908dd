package com.garbetor.syc.presentation.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Me → Edit → the avatar → "Upload a photo": the picker's answer (a content Uri of a picture, as a
 * gallery hands it) is uploaded with the profile's save, and the server's profile then names the
 * uploaded file, which it serves with the picture's bytes. A picture that can't be uploaded fails
 * the save, and the form stays.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AvatarUploadTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aPickedPictureBecomesTheProfilesAvatar() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("painter@example.com", "Secret-pass1", keep = true)
            shadowOf(screens.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            val picture = File(screens.app.filesDir, "pick.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)) }
            val picked = FileProvider.getUriForFile(screens.app, "com.garbetor.syc.provider", picture)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.openAvatarChoices("P")
                screens.tap("Upload a photo")
                scenario.onActivity { activity ->
                    val request = shadowOf(activity).nextStartedActivityForResult
                    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
                }
                screens.settle(2)
                val bytes = picture.readBytes()
                picture.delete() // gone by the save: its upload fails, and so does the save
                screens.tap("Save changes")
                screens.settle(8)
                assertTrue("still on the form: ${screens.texts()}", screens.texts().contains("Save changes"))
                assertTrue(screens.profileAvatar(), !screens.profileAvatar().contains("pick"))
                picture.writeBytes(bytes)
                screens.tap("Save changes")
                assertTrue("back on the Me page: ${screens.texts()}", screens.waitFor("Membership"))
            }
            val avatar = screens.profileAvatar()
            val log = ShadowLog.getLogs().filter { it.tag in setOf("http.upload", "UriPathResolver", "PROFILE") }.map { "${it.msg} ${it.throwable}" }
            assertTrue("$avatar $log", avatar.startsWith(screens.base) && avatar.contains("/480."))
            assertArrayEquals(picture.readBytes(), URL(avatar).readBytes())
        } finally {
            screens.server.stop()
        }
    }
}
