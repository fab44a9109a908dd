/*
 * Runs a timed wait in a coroutine and notifies a listener when the wait starts and again once the
 * requested duration has passed.
 */
package com.garbetor.syc.presentation.common.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Timer(
    private val listener: TimerListener
) {
    private var job: Job = Job()

    suspend fun start(timeInMillis: Long) {
        withContext(Dispatchers.Default) {
            // The launched job replaces the previous one in job; withContext waits for this child,
            // so start suspends until onFinish has run.
            job = launch(Dispatchers.IO) {
                listener.onStart()
                val t = System.currentTimeMillis()
                // Poll once per second until the requested duration has elapsed
                while (timeInMillis + t >= System.currentTimeMillis()) {
                    delay(1000L)
                }
                listener.onFinish()
            }
        }
    }

    interface TimerListener {
        fun onStart()
        fun onFinish()
    }
}
