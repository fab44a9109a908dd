/*
 * Builds a CollapsingLayout in a bare ComponentActivity, with a 200dp sticky header over content
 * that fills the screen, and drags it up twice with synthetic touch input while reading its state
 * object. The first drag covers a quarter of the header height and the second covers twice the
 * height. Together they ask for 2.25 header heights, so the offset must stop at exactly minus the
 * header height.
 */
package com.garbetor.syc.presentation.common.views

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The collapsing header of the playlist and all-videos screens: dragged up part of the way and then
 * further, the header collapses by its whole height.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollapsingLayoutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each drag travels touchSlop plus dy in 10 equal moves; with a slop of 8 and a dy of 50, each
     * move is -5.8.
     */
    private fun dragUp(dy: Float) = compose.onNodeWithTag("layout").performTouchInput {
        down(center)
        repeat(10) { moveBy(Offset(0f, -(viewConfiguration.touchSlop + dy) / 10)) }
        advanceEventTime(500) // a pause before lifting leaves no fling
        up()
    }

    @Test
    fun aHeaderDraggedUpInTwoStepsCollapsesFully() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's package manager has to know ComponentActivity before ActivityScenario can
        // launch it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // The state is made outside the composition so the test can read its values after the
        // drags.
        val state = CollapsableLayoutState()
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity {
                it.setContent {
                    CollapsingLayout(modifier = Modifier.fillMaxSize().testTag("layout"), state = state) {
                        addStickyItem("header") { Box(Modifier.fillMaxWidth().height(200.dp)) }
                        addCollapsableItem("content") { Box(Modifier.fillMaxSize()) }
                    }
                }
            }
            compose.waitForIdle()
            // The height is read only after the first layout pass has measured the header.
            val header = state.stickyHeight.value
            dragUp(header / 4f)
            compose.waitForIdle()
            dragUp(header * 2f)
            compose.waitForIdle()
            // The Float values are compared exactly, so the offset has to be clamped to the full
            // header height.
            assertEquals(-header, state.heightOffset.value)
        }
    }
}
