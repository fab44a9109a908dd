package com.garbetor.syc.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DaggerAppComponent
import backend.BackendServer
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.init.StartupGuard
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start's picture, as the README's start command saves it: MainApplication and MainActivity on the stubs/
 * server under Robolectric's native graphics, the first screens settled on the main looper's clock, and the
 * window drawn into target/start.png. Compose's test rule is not used here: with its clock the app's frames
 * don't run under native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class MainActivityStartPngTest {
    @Test
    fun savesAPngOfTheFirstScreen() {
        val server = BackendServer.start(0)
        try {
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            StartupGuard.initialized = false
            runBlocking {
                (app.generatedComponent() as DaggerAppComponent).appDataStoreManagerProvider.get()
                    .setValue("caurl", "http://127.0.0.1:${server.port()}/")
            }
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                repeat(System.getProperty("start.settle", "16").toInt()) {
                    Thread.sleep(100) // the app's IO work and its delays run on real threads
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                }
                scenario.onActivity { activity ->
                    val window = activity.window.decorView
                    val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
                    window.draw(Canvas(picture))
                    File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    val colours = IntArray(picture.width * picture.height)
                        .also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }.toSet()
                    assertTrue("the first screen draws nothing", colours.size > 2)
                }
            }
        } finally {
            server.stop()
        }
    }
}
