package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import android.content.Intent
import android.net.Uri
import android.os.IBinder
import app.format.AppLogger
import app.player.CodecSettings
import app.player.ExoPlayerFactory
import app.model.VideoItem
import app.player.MediaCodecSettings
import app.player.PlayerControls
import app.player.PlayerListener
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
import com.google.android.exoplayer2.util.MimeTypes
import player.PlayerView
import java.lang.ref.WeakReference

/**
 * Started and bound service that owns the video ExoPlayer, so playback outlives the screen that
 * shows it; the player's pieces drive it as their PlayerControls. The PlayerView last attached is
 * kept here (its listener), so a new screen can adopt the same view.
 */
class VideoPlayerService : VideoPlayerServiceBase(), PlayerControls {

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
    /** The video whose stream is loaded. */
    private var source: VideoItem? = null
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

    override fun getPlayer(): ExoPlayer? = player

    /**
     * Loads playableUrl of videoItem, with its captions (subtitleFramesUrl, WebVTT) when given, from
     * the start (the controller then puts it at its position). A clip plays inside its video's
     * stream and no stream here is DRM-protected, so clip and drmToken change nothing. The same url
     * already loaded is kept.
     */
    override fun load(videoItem: VideoItem?, playableUrl: String?, subtitleFramesUrl: String?, drmToken: String?, clip: VideoItem?) {
        initializePlayer()
        val p = player ?: return
        source = videoItem
        if (playableUrl.isNullOrBlank() || (playableUrl == sourceName && p.mediaItemCount > 0)) return
        val builder = MediaItem.Builder().setUri(Uri.parse(playableUrl))
        if (!subtitleFramesUrl.isNullOrBlank()) {
            val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleFramesUrl))
                .setMimeType(MimeTypes.TEXT_VTT)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
            builder.setSubtitleConfigurations(listOf(subtitle))
        }
        sourceName = playableUrl
        p.setMediaItem(builder.build())
        p.prepare()
    }

    override fun getSource(): VideoItem? = source

    override fun setMediaSource(mediaSource: VideoItem?) {
        source = mediaSource
    }

    /** The url that is loaded (the player's pieces compare it with the one they asked for). */
    override fun getSourceName(): String? = sourceName

    override fun setTitle(title: String?) {
        sourceName = title
    }

    override fun prepare() {
        player?.prepare()
    }

    override fun isPrepared(): Boolean {
        val p = player ?: return false
        return p.playbackState == Player.STATE_READY || p.playbackState == Player.STATE_ENDED
    }

    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun play() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun stop() {
        player?.stop()
        sourceName = null
    }

    override fun seekTo(timeMs: Long) {
        player?.seekTo(timeMs)
    }

    /** The playing position (ms). */
    override fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    /** The media's length (ms); while the media doesn't tell it, the video's own length. */
    override fun getDuration(): Long {
        val duration = player?.duration ?: C.TIME_UNSET
        return if (duration != C.TIME_UNSET) duration else (source?.duration ?: 0L) * 1000L
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        player?.playWhenReady = playWhenReady
    }

    override fun setMuted(muted: Boolean) {
        player?.volume = if (muted) 0f else 1f
    }

    override fun setRepeat(repeat: Boolean) {
        player?.repeatMode = if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun setPlaybackSpeed(speed: Float) {
        player?.playbackParameters = PlaybackParameters(speed)
    }

    /** Caps the video track at the chosen quality: label is its height, value its bitrate. */
    override fun setSize(label: Int, value: Int) {
        val p = player ?: return
        val builder = p.trackSelectionParameters.buildUpon().setMaxVideoBitrate(value)
        builder.setMaxVideoSize(Int.MAX_VALUE, if (label > 0) label else Int.MAX_VALUE)
        p.trackSelectionParameters = builder.build()
    }

    override fun addPlayerListener(listener: Player.Listener) {
        player?.addListener(listener)
    }

    override fun removePlayerListener(listener: Player.Listener) {
        player?.removeListener(listener)
    }

    /** The PlayerView showing this player, kept so the next screen can take it over. */
    override fun getListener(): PlayerView? = playerView

    override fun setListener(listener: PlayerListener?) {
        val view = listener as? PlayerView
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
        source = null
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
