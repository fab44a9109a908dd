package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import android.content.Intent
import android.net.Uri
import android.os.IBinder
import app.format.AppLogger
import app.player.CodecSettings
import app.player.ExoPlayerFactory
import app.player.MediaCodecSettings
import app.player.ServiceBinder
import app.player.VideoPlayerAnalyticsListener
import app.player.VideoPlayerServiceBase
import app.player.VideoSettings
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import java.lang.ref.WeakReference

/**
 * Started and bound service that owns the video ExoPlayer, so playback outlives the screen that
 * shows it. The PlayerView last attached is kept here, so a new screen can adopt the same view.
 */
class VideoPlayerService : VideoPlayerServiceBase() {

    lateinit var videoSettings: VideoSettings
    lateinit var mediaCodecSettings: MediaCodecSettings
    lateinit var codecSettings: CodecSettings

    /** Called when the service is dismissed from outside the app's screen (task removed). */
    var onDismiss: (() -> Unit)? = null

    /** Called once when the service is being destroyed, so its holder can let go of it. */
    var stopCallback: (() -> Unit)? = null

    var player: ExoPlayer? = null
        @JvmName("exoPlayer") get
        private set

    private var playerView: PlayerView? = null
    private var sourceName: String? = null
    private var initializing = false
    private val binder = ServiceBinder(WeakReference(this))

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        AppLogger.logDebug("VideoPlayerService", "onCreate(): player = ${player?.hashCode()}")
        initializePlayer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initializePlayer()
        return START_NOT_STICKY
    }

    /** Builds the player once; later calls do nothing while one exists. */
    fun initializePlayer() {
        if (player != null || initializing) return
        initializing = true
        val created = ExoPlayerFactory(
            this,
            videoSettings.maxVideoBitrate,
            codecSettings.useExtensions,
            mediaCodecSettings.enableDecoderFallback,
        ).buildPlayer()
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        created.setAudioAttributes(audioAttributes, true)
        created.addAnalyticsListener(VideoPlayerAnalyticsListener.INSTANCE)
        player = created
        initializing = false
    }

    fun getPlayer(): ExoPlayer? = player

    /**
     * Loads url (and the subtitle track when given) and starts at startPositionMs. The same url
     * already loaded is kept, so only the position changes.
     */
    fun load(url: String, subtitleUrl: String? = null, subtitleLanguage: String? = null, startPositionMs: Long = 0L) {
        initializePlayer()
        val p = player ?: return
        if (url == sourceName && p.mediaItemCount > 0) {
            p.seekTo(startPositionMs)
            return
        }
        val builder = MediaItem.Builder().setUri(Uri.parse(url))
        if (!subtitleUrl.isNullOrBlank()) {
            val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl))
                .setMimeType(MimeTypes.TEXT_VTT)
                .setLanguage(subtitleLanguage)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
            builder.setSubtitleConfigurations(listOf(subtitle))
        }
        sourceName = url
        p.setMediaItem(builder.build(), startPositionMs)
        p.prepare()
    }

    fun getSourceName(): String? = sourceName

    fun isPrepared(): Boolean {
        val p = player ?: return false
        return p.playbackState == Player.STATE_READY || p.playbackState == Player.STATE_ENDED
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun stop() {
        player?.stop()
        sourceName = null
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    /** The media's length, or 0 while it is not known yet. */
    fun getDuration(): Long {
        val duration = player?.duration ?: return 0L
        return if (duration == C.TIME_UNSET) 0L else duration
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player?.playWhenReady = playWhenReady
    }

    fun setMuted(muted: Boolean) {
        player?.volume = if (muted) 0f else 1f
    }

    fun setRepeat(repeat: Boolean) {
        player?.repeatMode = if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setPlaybackSpeed(speed: Float) {
        player?.playbackParameters = PlaybackParameters(speed)
    }

    /** Caps the video track at the chosen quality: label is its height, value its bitrate. */
    fun setSize(label: Int, value: Int) {
        val p = player ?: return
        val builder = p.trackSelectionParameters.buildUpon().setMaxVideoBitrate(value)
        builder.setMaxVideoSize(Int.MAX_VALUE, if (label > 0) label else Int.MAX_VALUE)
        p.trackSelectionParameters = builder.build()
    }

    /** The PlayerView showing this player, kept so the next screen can take it over. */
    fun getListener(): PlayerView? = playerView

    fun setListener(view: PlayerView?) {
        playerView?.takeIf { it !== view }?.player = null
        playerView = view
        view?.player = player
    }

    /** Leaves the view, drops the media and frees the player; a second call finds nothing left. */
    fun releaseResources() {
        AppLogger.logDebug("VideoPlayerService", "releaseResources()")
        playerView?.player = null
        playerView = null
        player?.clearMediaItems()
        player?.stop()
        player?.release()
        player = null
        sourceName = null
        initializing = false
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogger.logDebug("VideoPlayerService", "onTaskRemoved()")
        onDismiss?.invoke()
        releaseResources()
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        AppLogger.logDebug("VideoPlayerService", "onDestroy()")
        stopCallback?.invoke()
        stopCallback = null
        releaseResources()
        super.onDestroy()
    }
}
