/*
 * Drives AppLogger's minLevel directly and reads Robolectric's ShadowLog to see which tagged
 * messages were emitted.
 */
package app.format

import com.garbetor.syc.utils.LogLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The level that dev options set decides what reaches the log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppLoggerTest {
    /**
     * minLevel persists across tests, so it goes back to Info after each one.
     */
    @After
    fun restore() {
        AppLogger.minLevel = LogLevel.Info
    }

    @Test
    fun logsOnlyLevelsUpToTheMinimum() {
        ShadowLog.clear()
        AppLogger.minLevel = LogLevel.Warning
        AppLogger.logDebug("T", "debug")
        AppLogger.logInfo("T", "info")
        AppLogger.logWarning("T", "warning")
        AppLogger.logError("T", "error")
        // With Warning as the minimum, debug and info are dropped, while warning and error pass in
        // call order.
        assertEquals(listOf("warning", "error"), ShadowLog.getLogsForTag("T").map { it.msg })

        ShadowLog.clear()
        // None drops even errors.
        AppLogger.minLevel = LogLevel.None
        AppLogger.logError("T", "error")
        assertEquals(0, ShadowLog.getLogsForTag("T").size)
    }
}
