/*
 * Wraps android.util.Log behind a level threshold. Every entry point ends in log(level, tag,
 * message, tr), which drops the message or picks the matching Log call. The short names such as d,
 * debug, info and error only forward to the longer ones. endTimer reads start times from
 * timestamps, which callers fill themselves.
 */
package app.format

import android.util.Log
import com.garbetor.syc.utils.LogLevel

/** The app's logger, on android.util.Log behind the level that dev options set (Info by default). */
object AppLogger {
    /**
     * Volatile, so a level changed on one thread is seen by logging calls on other threads.
     */
    @Volatile
    var minLevel: LogLevel = LogLevel.Info

    /** Start times by name, for endTimer/logElapsed. */
    val timestamps: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    fun log(level: LogLevel, tag: String, message: String, tr: Throwable? = null) {
        // A message passes only when its level's ordinal is at most minLevel's, so LogLevel's
        // declaration order decides which levels a threshold lets through. None is dropped
        // whatever minLevel is.
        if (level == LogLevel.None || level.ordinal > minLevel.ordinal) return
        when (level) {
            LogLevel.Error -> Log.e(tag, message, tr)
            LogLevel.Warning -> Log.w(tag, message, tr)
            LogLevel.Info -> Log.i(tag, message, tr)
            LogLevel.Debug -> Log.d(tag, message, tr)
            else -> Log.v(tag, message, tr)
        }
    }

    fun log(tag: String, message: String) = log(LogLevel.Debug, tag, message)
    fun logVerbose(tag: String, message: String) = log(LogLevel.Verbose, tag, message)
    fun logDebug(tag: String, message: String) = log(LogLevel.Debug, tag, message)
    fun logInfo(tag: String, message: String) = log(LogLevel.Info, tag, message)
    fun logWarning(tag: String, message: String) = log(LogLevel.Warning, tag, message)
    @JvmOverloads
    fun logError(tag: String, message: String, tr: Throwable? = null) = log(LogLevel.Error, tag, message, tr)
    fun d(tag: String, message: String) = logDebug(tag, message)
    fun debug(tag: String, message: String) = logDebug(tag, message)
    fun verbose(tag: String, message: String) = logVerbose(tag, message)
    fun info(tag: String, message: String) = logInfo(tag, message)
    fun warn(tag: String, message: String) = logWarning(tag, message)
    @JvmOverloads
    fun error(tag: String, message: String, tr: Throwable? = null) = logError(tag, message, tr)

    /** Logs the time since timestamps[name] was set, and forgets it; nothing when it was never set. */
    fun endTimer(name: String) {
        // remove, not get, so each start time is reported once. A second endTimer for the same
        // name logs nothing.
        val start = timestamps.remove(name) ?: return
        // The timing line is logged at Debug, so a threshold that filters Debug also hides every
        // timer result.
        logDebug("Timer", "$name: ${System.currentTimeMillis() - start} ms")
    }

    fun logElapsed(name: String) = endTimer(name)
}
