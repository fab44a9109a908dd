package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import app.format.AppLogger
import app.player.ServiceBinder
import app.player.ServiceBindingEffect

@Composable
fun bindToVideoPlayerService(
    onInit: (MutableState<VideoPlayerService?>) -> Unit,
    onConnected: ((service: VideoPlayerService, unbindToken: () -> Unit) -> Unit)? = null,
    onRelease: (MutableState<VideoPlayerService?>) -> Unit,
    onDisconnected: ((MutableState<VideoPlayerService?>) -> Unit)? = null,
    logTag: String = "VideoPlayer",
    flags: Int = 0,
): MutableState<VideoPlayerService?> {

    val context: Context = LocalContext.current
    val appContext: Context = context.applicationContext

    //store the service reference
    val state: MutableState<VideoPlayerService?> = remember { mutableStateOf(null) }

    // Remembered so bind and unbind get the same ServiceConnection instance, which unbindService
    // requires.
    val connection: ServiceConnection = remember {
        object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, binder: IBinder) {

                AppLogger.logDebug("VideoPlayerService.BindView", "$logTag: bindToVideoPlayerService(): onServiceConnected()")

                // A binder of any other type throws ClassCastException here; a null reference
                // leaves state unset and skips onConnected.
                val localBinder: ServiceBinder = binder as ServiceBinder

                // Casting Service binder to obtain 'this' service instance
                val svc: VideoPlayerService = localBinder.serviceRef.get() ?: return

                //store the reference of the service
                state.value = svc
                // The token unbinds this same connection object, and a repeated call is swallowed
                // below, so calling it more than once does no harm.
                onConnected?.invoke(svc) { // invoke callback & send svc as param.
                    AppLogger.logDebug("VideoPlayerService.BindView", "$logTag: bindToVideoPlayerService(): unbindToken(): unbind service now")
                    try {
                        context.unbindService(this)
                    } catch (_: IllegalArgumentException) {
                        // Service may already be unbound; ignore.
                    }
                }

            }

            override fun onServiceDisconnected(component: ComponentName) {

                AppLogger.logDebug("VideoPlayerService.BindView", "$logTag: bindToVideoPlayerService(): onServiceDisconnected()")

                // The binding itself stays in place, so a restarted service can arrive again
                // through onServiceConnected.
                state.value = null // If disconnected, null the service.
            }
        }
    }

    // Keep these keys small & stable. Strings/Ints are good.
    DisposableEffect(Unit) {
        onInit(state)
        try {
            val intent = Intent(appContext, VideoPlayerService::class.java)

            // STEP #1: Start it so it keeps running when the UI unbinds from the service.
            appContext.startService(intent)

            // STEP #2: Bind to the service with the given flags.
            context.bindService(intent, connection, flags)

            AppLogger.logDebug("VideoPlayerService.BindView", "$logTag: bindToVideoPlayerService(): INIT. Start & bind service now")
        } catch (e: Exception) {
            AppLogger.logError("VideoPlayerService.BindView", "bindToVideoPlayerService(): Exeption!! ${e.message}", e)
        }

        // Cleans up the binding when the effect is disposed.
        val binding = ServiceBindingEffect(
            state,
            logTag,
            context,
            connection,
            onDisconnected,
        )
        onDispose {
            onRelease(state)
            binding.dispose()
        }
    }

    // Null until the service connects.
    return state
}
