/*
 * Handles the binder callbacks for a bind request, publishing the AudioPlayerService into the
 * shared Compose state on connect and clearing it on disconnect. On connect it also gives the
 * caller a token that unbinds this same connection through the stored context.
 */
package com.garbetor.syc.presentation.audio.audio_player

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.MutableState
import app.format.AppLogger
import app.player2.AudioPlayerBinder

/**
 * Service connection instance
 */
class BindServiceConnection(
    val name: String,
    val state: MutableState<AudioPlayerService?>,
    val onConnected: ((AudioPlayerService, unbindToken: () -> Unit) -> Unit)?,
    val context: Context,
    val onDisposed: ((MutableState<AudioPlayerService?>) -> Unit)?,
): ServiceConnection {

    override fun onServiceConnected(
        className: ComponentName,
        binder: IBinder
    ) {
        AppLogger.logDebug("AudioPlayerService.BindView", "${name}: bindToAudioPlayerService(): onServiceConnected()")
        // the binder only holds a weak reference to the service
        val service = (binder as AudioPlayerBinder).audioPlayerService.get() ?: return
        // Reached only if the weak reference still held the service; otherwise state and
        // onConnected are left untouched.
        state.value = service
        onConnected?.invoke(service) {
            AppLogger.logDebug("AudioPlayerService.BindView", "${name}: bindToAudioPlayerService(): unbindToken(): unbind service now")
            // Catching IllegalArgumentException lets the token be called twice, or after another
            // unbind, without crashing.
            try {
                // Unbind
                context.unbindService(this)
            } catch (e: IllegalArgumentException) {
                // Service was not registered or was bound to a different context
            }
        }
    }

    override fun onServiceDisconnected(component: ComponentName) {
        AppLogger.logDebug("AudioPlayerService.BindView", "${name}: bindToAudioPlayerService(): onServiceDisconnected()")
        // onDisposed runs before the state is cleared, so it still sees the last service.
        onDisposed?.invoke(state)
        state.value = null
    }
}
