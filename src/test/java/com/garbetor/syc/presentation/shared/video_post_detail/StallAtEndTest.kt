/*
 * Waits until v01 plays with a known duration, then blocks ExoPlayer's playback thread with a
 * latch. Next it seeks to the end, so the player cannot report the end itself. The controller's
 * isFinished must stay false just after the seek. It must become true only after at least ten
 * seconds. The latch is released in a finally block so the playback thread always resumes.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.os.Handler
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.garbetor.syc.presentation.AppScreens
import com.google.android.exoplayer2.C
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch

/**
 * A video whose player stalls at its end (buffering there, its end never reported: here its playback thread stops)
 * is reported ended by the player's progress tick once it has stood there for ten seconds.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class StallAtEndTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aStallAtTheEndReportsTheEnd() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use {
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                // Looks up the player on every call, because the service and its player may not
                // exist yet.
                val exo = { player.playerService?.player }
                // Without a known duration, seekTo(duration) would have no end to seek to.
                assertTrue("it plays", screens.until { player.state.value.isPlaying && exo()?.duration != C.TIME_UNSET })
                val stall = CountDownLatch(1)
                // Posting a task that waits on the latch holds the playback looper, so the player
                // cannot move past the seek.
                Handler(exo()!!.playbackLooper).post { stall.await() }
                try {
                    exo()!!.seekTo(exo()!!.duration)
                    val since = System.currentTimeMillis()
                    screens.settle(4)
                    // A few settle rounds after the seek, the end must not be reported yet.
                    assertFalse("not at once", player.state.value.isFinished)
                    assertTrue("the end is reported", screens.until { player.state.value.isFinished })
                    // The elapsed time is counted from just after the seek, so this confirms the
                    // ten-second wait.
                    assertTrue(System.currentTimeMillis() - since >= 10_000L)
                } finally {
                    // Releases the playback thread even when an assertion fails, so closing the
                    // player is not held up.
                    stall.countDown()
                }
            }
        } finally {
            screens.server.stop()
        }
    }
}
