package player

import android.content.Context
import app.player.PlayerListener

/**
 * The video player's view (VideoPlayer.kt builds it): ExoPlayer's PlayerView, which the video
 * service holds as its PlayerControls listener, so that the next screen adopts the same view.
 */
class PlayerView(context: Context) : com.google.android.exoplayer2.ui.PlayerView(context), PlayerListener
