package com.garbetor.syc.utils

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class CountdownTimerCoroutine() {
    fun listenEvents(timer: CountDownBase) {
        GlobalScope.launch {
            // A null flow means nothing is collected.
            timer.remainingFlow?.collect { remainingMillis ->
                // The first emitted value marks the start of the countdown
                if (remainingMillis == timer.totalMillis - timer.intervalMillis) {
                    timer.onStart()
                }
                timer.onTick(remainingMillis)
                // Can go below zero when totalMillis is not a multiple of intervalMillis.
                if(remainingMillis <= 0) {
                    timer.onFinish()
                }
            }
        }
    }

    // Emits the remaining time after each interval until it runs out or the timer stops
    fun tickerFlow(timer: CountDownBase): Flow<Long> = flow {
        delay(timer.startDelayMillis)

        // Checked before every interval, so clearing running only stops emissions after the
        // current delay; remainingMillis is decremented on the timer itself.
        while (timer.remainingMillis > 0 && timer.running) {
            delay(timer.intervalMillis)
            timer.remainingMillis -= timer.intervalMillis
            emit(timer.remainingMillis)
        }
    }
}
