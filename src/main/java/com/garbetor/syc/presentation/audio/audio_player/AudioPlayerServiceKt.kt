/*
 * Starts AudioPlayerService and binds the calling composable to it, exposing the bound instance as
 * Compose state that stays null until the connection reports the service. The state and its
 * BindServiceConnection are remembered across recompositions. A single DisposableEffect starts and
 * binds the service, and ServiceUnbinder handles teardown when the composable leaves composition.
 */
package com.garbetor.syc.presentation.audio.audio_player

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.format.AppLogger
import app.player2.ServiceUnbinder

/**
 * Bind app to AudioPlayerService
 */
@Composable
fun bindToAudioPlayerService(
    onCreated: ((MutableState<AudioPlayerService?>) -> Unit)? = null,
    onConnected: ((AudioPlayerService, unbindToken: () -> Unit) -> Unit)? = null,
    onBound: ((MutableState<AudioPlayerService?>) -> Unit)? = null,
    onDisposed: ((MutableState<AudioPlayerService?>) -> Unit)? = null,
    name: String = "AudioPlayer",
    flags: Int = 0,
): MutableState<AudioPlayerService?> {
    val context = LocalContext.current
    val appContext = context.applicationContext
    // remember runs this block only on first composition, so onCreated fires once with the
    // still-null state.
    val state = remember { mutableStateOf<AudioPlayerService?>(null).also { onCreated?.invoke(it) } }
    // onDisposed is deliberately null here, so a service disconnect only clears the state; the
    // caller's onDisposed is given to ServiceUnbinder instead.
    val connection = remember { BindServiceConnection(
        name = name,
        state = state,
        context = context,
        onConnected = onConnected,
        onDisposed = null,
    ) }

    // The Unit key means start and bind happen once on entry, not on every recomposition.
    DisposableEffect(Unit) {
        try {
            val intent = Intent(appContext, AudioPlayerService::class.java)
            // Starting the service, not only binding it, lets it keep running as a started service
            // after clients unbind.
            appContext.startService(intent)
            // Bind service
            if (context.bindService(intent, connection, flags)) {
                // onBound runs only when bindService reports success; a false return leaves the
                // state null with no callback.
                onBound?.invoke(state)
            }
            AppLogger.logDebug("AudioPlayerService.BindView", "${name}: bindToAudioPlayerService(): INIT. Start & bind service now")
        } catch (e: Exception) {
            // Failures are logged and swallowed, and the disposal handler below is still returned.
            AppLogger.logError("AudioPlayerService.BindView", "bindToAudioPlayerService(): Exeption!! ${e.message}", e)
        }
        // Dispose
        ServiceUnbinder(
            state, name, context, connection, onDisposed
        )
    }
    return state
}
