package com.garbetor.syc.presentation

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DaggerAppComponent
import backend.BackendServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, as the README's start command runs it: MainApplication and MainActivity (from
 * the manifest) on the stubs/ server, named by the custom endpoint setting; prints the texts the
 * screen shows and its semantics tree. (No PNG: Robolectric's native graphics, which screenshots
 * need, fails here while loading SDK 35's system fonts from the pinned native runtime.)
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsAndShowsItsFirstScreen() {
        val server = BackendServer.start(0)
        try {
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            val graph = app.generatedComponent() as DaggerAppComponent
            runBlocking { graph.appDataStoreManagerProvider.get().setValue("caurl", "http://127.0.0.1:${server.port()}/") }
            ActivityScenario.launch(MainActivity::class.java).use {
                repeat(System.getProperty("start.settle", "16").toInt()) {
                    compose.mainClock.advanceTimeBy(500)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                    compose.waitForIdle()
                }
                val texts = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
                    generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
                        .flatten()
                        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                        .toList()
                }
                println("Screen texts: $texts")
                println(compose.onRoot(useUnmergedTree = true).printToString())
                assertTrue(MainApplication.instance.isMainVisible)
                assertTrue("the first screen shows no text", texts.isNotEmpty())
            }
        } finally {
            server.stop()
        }
    }
}
