package cleanup

import android.app.ActivityManager
import com.facebook.appevents.b_2
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import monitor.ProcessMonitor

/**
 * Mode 0 saves the pending events and starts a new batch; any other mode runs the process check.
 */
class CleanupTask(val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val prev = b_2.a
                if (CrashShieldHandler.isObjectCrashing(b_2::class.java)) return
                try {
                    EventStore.saveEvents(b_2.a)
                    // Replaced only after saving succeeds, so a failed save keeps the old batch.
                    b_2.a = EventBatch()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, b_2::class.java)
                }
                return
            }
            else -> {
                val prev1 = ProcessMonitor.state
                if (CrashShieldHandler.isObjectCrashing(ProcessMonitor::class.java)) return
                // Exceptions are dropped here; only other Throwables reach the guard.
                try {
                    val am = FacebookSdk.getApplicationContext().getSystemService("activity") as ActivityManager
                    ProcessMonitor.check(am)
                } catch (e: Exception) {
                    // swallow
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, ProcessMonitor::class.java)
                }
                return
            }
        }
    }

    companion object {
        @JvmField
        val cacheClear: CleanupTask = CleanupTask(mode = 0)
        @JvmField
        val memoryTrim: CleanupTask = CleanupTask(mode = 1)
    }
}
