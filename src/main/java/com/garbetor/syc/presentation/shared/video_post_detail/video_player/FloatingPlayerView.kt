/*
 * Shows an ExoPlayer in a floating window with play/pause, minimize and close buttons and a
 * progress bar. onViewHolderBound attaches the player to the view, wires the buttons and registers
 * a listener that swaps the play/pause icon and keeps the screen on while playing. It also starts
 * a timer that refreshes the progress bar every 250 ms. onHide undoes all of this: it cancels both
 * coroutine scopes, detaches the player and listener, stops the timer and clears the click
 * handlers.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garbetor.syc.R
import app.player.MinimizeClickListener
import app.player.FloatingWindow
import app.player.PlayPauseClickListener
import app.player.PlayerViewClickListener
import app.player.ViewWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FloatingPlayerView(
    context: Context,
    windowManager: WindowManager,
    onTapCallback: () -> Unit,
    @JvmField val player: ExoPlayer,
    @JvmField val onMinimize: () -> Unit,
    @JvmField val onClose: () -> Unit,
) : FloatingWindow(context, windowManager, R.layout.floating_video_player, onTapCallback) {

    /**
     * Added in onViewHolderBound and removed in onHide, so the icon and keepScreenOn follow the
     * player only while the window is bound.
     */
    val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            holder.playerView.keepScreenOn = isPlaying
            holder.playPauseButton.setImageResource(if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        }
    }

    lateinit var progressTimer: InfinitiveTimer
    /**
     * onHide cancels both scopes, which ends the timer loop and drops pending progress updates;
     * coroutines launched in a cancelled scope do not run.
     */
    val viewScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val timerScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    init {
        holder.minimizeButton.setColorFilter(Color.WHITE)
    }

    override fun onViewHolderBound(viewHolder: ViewWrapper) {
        holder.playerView.player = player
        holder.playerView.useController = false
        holder.playerView.controllerAutoShow = false
        holder.playPauseButton.setOnClickListener(PlayPauseClickListener(this))
        holder.playPauseButton.setImageResource(if (player.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        val progressBar = this.viewHolder!!.view.findViewById<ProgressBar>(R.id.progress)!!
        // Updates the progress bar in percent of the duration on the main thread
        progressTimer = InfinitiveTimer(timerScope, 250L, null, null){
            viewScope.launch {
                // Multiplying by 100f makes the division floating-point, so 30000 ms of 120000 ms
                // gives 25.0, truncated to 25.
                progressBar.progress = ((player.currentPosition * 100f) / player.duration).toInt()
            }
        }
        progressTimer.start()
        player.addListener(playerListener)
        holder.minimizeButton.setOnClickListener(PlayerViewClickListener(this))
        holder.closeButton.setOnClickListener(MinimizeClickListener(this))
    }

    override fun onHide() {
        timerScope.cancel()
        viewScope.cancel()
        // The player is passed in and is only detached here, not paused or released.
        holder.playerView.player = null
        player.removeListener(playerListener)
        // Clearing running also lets the loop exit on its next check if it is still active.
        progressTimer.running = false
        holder.playPauseButton.setOnClickListener(null)
        holder.closeButton.setOnClickListener(null)
        holder.minimizeButton.setOnClickListener(null)
    }

    /**
     * The cast throws if viewHolder is null or not a VH, so read this only once createViewHolder's
     * VH is in place.
     */
    val holder: VH
        get() = viewHolder as VH

    override fun createViewHolder(view: View): ViewWrapper {
        return VH(view)
    }

    class VH(rootView: View) : ViewWrapper(rootView) {
        /**
         * Each lookup uses !!, so a layout missing any of these ids fails as soon as the holder is
         * built.
         */
        val playPauseButton: ImageView = rootView.findViewById<ImageView>(R.id.play_pause_btn)!!
        val playerView: StyledPlayerView = rootView.findViewById<StyledPlayerView>(R.id.player_view)!!
        val minimizeButton: ImageView = rootView.findViewById<ImageView>(R.id.minimize_btn)!!
        val closeButton: View = rootView.findViewById<View>(R.id.close_btn)!!
        val progressBar: ProgressBar = rootView.findViewById<ProgressBar>(R.id.progress)!!
    }
}
