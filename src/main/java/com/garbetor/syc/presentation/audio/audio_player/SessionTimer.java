/*
 * Binds a CountDownBase countdown to an AudioPlayerController: when the countdown starts it runs
 * the controller's device-limit check and clears the controller's userPaused flag, and when it
 * finishes while the controller reports playing, it restarts itself.
 */
package com.garbetor.syc.presentation.audio.audio_player;

import com.garbetor.syc.utils.CountDownBase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.format.AppLogger;

public final class SessionTimer extends CountDownBase {
    public final AudioPlayerController controller;

    public SessionTimer(AudioPlayerController controller, CoroutineScope scope, long expireInMillis) {
        super(scope, expireInMillis, 1000L, 0L);
        this.controller = controller;
    }

    @Override
    public void onStart() {
        this.started = true;
        AppLogger.INSTANCE.logDebug("AudioPlayerCtl", "sessionTimer onStarted()");
        // userPaused is read before it is cleared, so checkDeviceLimit receives the value from
        // before the timer started; clearing it first would always pass false.
        boolean wasUserPausedBeforeTimerStart = this.controller.userPaused;
        this.controller.checkDeviceLimit(wasUserPausedBeforeTimerStart);
        this.controller.userPaused = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AppLogger.INSTANCE.logVerbose("VideoPlayerController", "sessionTimer onTick() millis=" + millisUntilFinished);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.INSTANCE.logDebug("AudioPlayerCtl", "sessionTimer onStop() ");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        AppLogger.INSTANCE.logDebug("VideoPlayerController", "sessionTimer onFinish() - hasPausedExplicitlyByUser=" + this.controller.userPaused);
        // When not playing, the timer is left finished.
        if (this.controller.getState().isPlaying) {
            AppLogger.INSTANCE.logDebug("AudioPlayerCtl", "sessionTimer onFinish() is resetted");
            this.restart(null);
        }
    }
}
