package com.garbetor.syc.presentation.me

import android.Manifest
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Me → Edit → the avatar → "Take a photo" opens the camera over the app; the photo it takes becomes the profile's
 * avatar with the save. Robolectric has no camera device, so the test hands the app the photo as the camera view's
 * capture does (CameraCaptureView: the saved file's Uri, then the camera closes).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class CameraAvatarTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aPhotoTakenWithTheCameraBecomesTheAvatar() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("sketcher@example.com", "Secret-pass1", keep = true)
            shadowOf(screens.app).grantPermissions(Manifest.permission.CAMERA)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.openAvatarChoices("S")
                screens.tap("Take a photo")
                lateinit var camera: CameraViewModel
                scenario.onActivity { camera = ViewModelProvider(it)[CameraViewModel::class.java] }
                assertTrue("the camera opens", screens.until { camera.container.stateFlow.value.isCameraShowing })
                val state = camera.container.stateFlow.value
                val photo = File(state.outputDirectory!!, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 7, 8, 9)) }
                camera.setTakenPictureURI(Uri.fromFile(photo)) // as PhotoCaptureCallback hands the saved file
                camera.closeCamera()
                assertTrue("the camera closes", screens.until { !camera.container.stateFlow.value.isCameraShowing })
                screens.shows("Save changes") // the edit page takes the photo as its avatar
                screens.tap("Save changes")
                assertTrue("back on the Me page: ${screens.texts()}", screens.waitFor("Membership"))
                val avatar = screens.profileAvatar()
                assertTrue(avatar, avatar.startsWith(screens.base))
                assertArrayEquals(photo.readBytes(), URL(avatar).readBytes())
            }
        } finally {
            screens.server.stop()
        }
    }
}
