package com.garbetor.syc.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.takeWhile

/**
 * A countdown of totalMillis in steps of intervalMillis, with start/tick/finish/stop callbacks: CountdownTimerCoroutine
 * ticks it (remainingFlow) and calls them.
 */
abstract class CountDownBase(
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
    totalMillis: Long,
    val intervalMillis: Long,
    val startDelayMillis: Long,
) {
    init {
        require(intervalMillis > 0) { "intervalMillis must be positive, was $intervalMillis" }
    }

    /** The length of one countdown. */
    var totalMillis: Long = totalMillis
        private set

    /** Time left of the current countdown. */
    @Volatile
    var remainingMillis: Long = totalMillis

    /** True from start() until the countdown finishes or stops. */
    @Volatile
    var running: Boolean = false

    /** Set by subclasses in onStart(); cleared when the countdown finishes or stops. */
    @JvmField
    @Volatile
    var started: Boolean = false

    /** The same flag as started. */
    var isStarted: Boolean
        get() = started
        set(value) {
            started = value
        }

    /** The same flag as running. */
    val isRunning: Boolean
        get() = running

    /** remainingMillis after each tick of the running countdown (CountdownTimerCoroutine's ticker). */
    @Volatile
    var remainingFlow: Flow<Long>? = null
        private set

    /**
     * Starts counting down from remainingMillis (from totalMillis after a finish) on CountdownTimerCoroutine: after
     * startDelayMillis, every intervalMillis takes intervalMillis off remainingMillis and calls onTick(remainingMillis);
     * the first tick of a full countdown calls onStart() before it, and 0 calls onFinish(). A ticker of an earlier
     * start ends at its next tick. Does nothing while already running.
     */
    @Synchronized
    open fun start() {
        if (running) return
        if (remainingMillis <= 0) remainingMillis = totalMillis
        running = true
        val countdown = CountdownTimerCoroutine()
        var ticks: Flow<Long>? = null
        ticks = countdown.tickerFlow(this).takeWhile { remainingFlow === ticks }
        remainingFlow = ticks
        countdown.listenEvents(this)
    }

    /** Ends the countdown where it is (its ticker stops after the interval under way) and calls onStop(); does nothing while not running. */
    @Synchronized
    open fun stop() {
        if (!running) return
        running = false
        onStop()
    }

    /**
     * Counts down again from the start: from millisInFuture when given (it becomes the new
     * totalMillis), else from totalMillis.
     */
    @Synchronized
    open fun reset(millisInFuture: Long?) {
        running = false
        if (millisInFuture != null) totalMillis = millisInFuture
        remainingMillis = totalMillis
        start()
    }

    /** Same as reset. */
    open fun restart(millisInFuture: Long?) = reset(millisInFuture)

    /** Called when a countdown begins, after startDelayMillis. */
    open fun onStart() {}

    /** Called after each interval with the time left. */
    open fun onTick(millisUntilFinished: Long) {}

    /** Called when the time is up. */
    open fun onFinish() {
        running = false
        started = false
    }

    /** Called when stop() ends a running countdown. */
    open fun onStop() {
        started = false
    }
}
