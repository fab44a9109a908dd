package com.garbetor.syc.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** A countdown of totalMillis in steps of intervalMillis, run on coroutines in scope, with start/tick/finish/stop callbacks. */
abstract class CountDownBase(
    private val scope: CoroutineScope,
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

    private val remaining = MutableStateFlow(totalMillis)

    /** remainingMillis after each tick. */
    val remainingFlow: StateFlow<Long> = remaining.asStateFlow()

    private var job: Job? = null

    /**
     * Starts counting down from remainingMillis (from totalMillis after a finish): waits
     * startDelayMillis, calls onStart(), then every intervalMillis takes intervalMillis off
     * remainingMillis and calls onTick(remainingMillis), and at 0 calls onFinish(). Does nothing
     * while already running.
     */
    @Synchronized
    open fun start() {
        if (running) return
        if (remainingMillis <= 0) remainingMillis = totalMillis
        running = true
        job = scope.launch {
            delay(startDelayMillis)
            onStart()
            while (isActive && running && remainingMillis > 0) {
                delay(intervalMillis)
                if (!running) break
                remainingMillis = (remainingMillis - intervalMillis).coerceAtLeast(0L)
                remaining.value = remainingMillis
                onTick(remainingMillis)
            }
            if (running && remainingMillis <= 0) {
                running = false
                onFinish()
            }
        }
    }

    /** Ends the countdown where it is and calls onStop(); does nothing while not running. */
    @Synchronized
    open fun stop() {
        if (!running) return
        running = false
        job?.cancel()
        job = null
        onStop()
    }

    /**
     * Counts down again from the start: from millisInFuture when given (it becomes the new
     * totalMillis), else from totalMillis.
     */
    @Synchronized
    open fun reset(millisInFuture: Long?) {
        running = false
        job?.cancel()
        job = null
        if (millisInFuture != null) totalMillis = millisInFuture
        remainingMillis = totalMillis
        remaining.value = remainingMillis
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
        started = false
    }

    /** Called when stop() ends a running countdown. */
    open fun onStop() {
        started = false
    }
}
