/*
 * A Runnable that, depending on its mode, either saves the queued app events and starts a fresh
 * collection, or checks the process for errors through ANRDetector. Each branch returns early if
 * CrashShieldHandler marks its class as crashing, and passes throwables to that handler. The
 * companion holds one shared instance per mode.
 */
package cleanup

import android.app.ActivityManager
import com.facebook.appevents.AppEventCollection
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.anrreport.ANRDetector

class CleanupTask(val mode: Int) : Runnable {

    override fun run() {
        // Mode 0 selects the event branch, and every other value, not only 1, runs the ANR check.
        when (mode) {
            0 -> {
                val prev = AppEventQueue.appEventCollection
                if (CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) return
                try {
                    AppEventStore.persistEvents(AppEventQueue.appEventCollection)
                    // The collection is replaced only after persistEvents returns, so a throw
                    // leaves the current collection in place.
                    AppEventQueue.appEventCollection = AppEventCollection()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
                }
                return
            }
            else -> {
                val prev1 = ANRDetector
                if (CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) return
                // Exceptions are ignored here, so only other Throwables such as Errors reach
                // CrashShieldHandler.
                try {
                    val am = FacebookSdk.getApplicationContext().getSystemService("activity") as ActivityManager
                    ANRDetector.checkProcessError(am)
                } catch (e: Exception) {
                    // swallow
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ANRDetector::class.java)
                }
                return
            }
        }
    }

    companion object {
        /**
         * JvmField exposes each instance to Java callers as a static field.
         */
        @JvmField
        val cacheClear: CleanupTask = CleanupTask(mode = 0)
        @JvmField
        val memoryTrim: CleanupTask = CleanupTask(mode = 1)
    }
}
