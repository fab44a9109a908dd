/*
 * Repeats a callback on a coroutine until it is stopped, with an optional stop condition and an
 * optional finish callback. start launches one loop that calls onTick about every intervalMillis.
 * On exit the loop resets running and calls onFinish.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InfinitiveTimer(val coroutineScope: CoroutineScope,
                      val intervalMillis: Long,
                      val condition: (CoroutineScope.() -> Boolean)?,
                      val onFinish: (CoroutineScope.() -> Unit)?,
                      val onTick: CoroutineScope.() -> Unit) {
    var running = false
    // Polls every 33 ms and calls onTick once per interval until stopped or the condition holds
    fun start() {
        // Prevents a second loop while one is active.
        if (running) return
        running = true
        coroutineScope.launch(Dispatchers.Default){
            var timerStart = System.currentTimeMillis()
            // A null condition never stops the loop, since null != true.
            while (running && condition?.invoke(this) != true) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - timerStart >= intervalMillis) {
                    onTick.invoke(this)
                    // The next interval counts from this poll: 250 ms with 33 ms polls puts ticks
                    // about 264 ms apart.
                    timerStart = currentTime
                }
                delay(33)
            }
            running = false
            onFinish?.invoke(this)
        }
    }
}
