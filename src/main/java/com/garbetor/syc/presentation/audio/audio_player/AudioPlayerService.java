/*
 * Runs a bindable Android service that owns one ExoPlayer and one media session for audio, and can
 * hold itself in the foreground with an ongoing notification. Both onCreate and onStartCommand
 * call initializePlayer, which builds the player and connects it to a new media session only when
 * no player exists and no build is underway. releaseResources undoes all of this and runs from
 * onDestroy and onTaskRemoved. setForegroundMode reads currentTrack for its notification text, so
 * a caller sets currentTrack before asking for foreground mode.
 */
package com.garbetor.syc.presentation.audio.audio_player;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.garbetor.syc.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.format.AppLogger;

import app.model.AudioAlbumItem;
import app.model.AudioTrackItem;

import app.player.ExoPlayerFactory;
import app.player.VideoPlayerAnalyticsListener;

import app.player2.AudioPlayerBinder;
import app.player2.HiltAudioService;

public final class AudioPlayerService extends HiltAudioService {
    /**
     * Fixed id passed to startForeground on every call, so a later call replaces the same
     * notification rather than adding a second one.
     */
    public final int notificationId = 5131993;
    public ExoPlayer player;
    public MediaSessionCompat mediaSession;
    public MediaSessionConnector mediaSessionConnector;
    public AudioAlbumItem currentAlbum;
    public AudioTrackItem currentTrack;
    public String currentTrackUrl;
    /**
     * Track the current foreground notification was built for; setForegroundMode compares it with
     * currentTrack to skip rebuilding an unchanged notification.
     */
    public AudioTrackItem foregroundMedia;
    public boolean isForeground;
    /**
     * Set true while initializePlayer is building, so a call made during that time does not build
     * a second player; releaseResources clears it as well.
     */
    public boolean initializing;
    /**
     * The binder reaches the service only through a WeakReference, so the binder by itself does
     * not keep the service reachable.
     */
    public final AudioPlayerBinder binder = new AudioPlayerBinder(new WeakReference<>(this));

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.INSTANCE.logDebug("AudioPlayerService", "onCreate(): player = " + (this.player != null ? this.player.hashCode() : null));
        this.initializePlayer();
    }

    public final void initializePlayer() {
        // Does nothing when a player already exists, so the repeated calls from onCreate and
        // onStartCommand build at most one player until releaseResources clears the field.
        if (this.player == null && !this.initializing) {
            this.initializing = true;
            ExoPlayer createdPlayer = new ExoPlayerFactory(this, 128, true, true).buildPlayer();
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build();
            // The true flag lets ExoPlayer request and react to audio focus itself, using the
            // music and media attributes just built.
            createdPlayer.setAudioAttributes(audioAttributes, true);
            // Makes ExoPlayer pause when output becomes noisy, for example when headphones are
            // unplugged.
            createdPlayer.setHandleAudioBecomingNoisy(true);
            createdPlayer.addAnalyticsListener(VideoPlayerAnalyticsListener.INSTANCE);
            MediaSessionCompat session = new MediaSessionCompat(this, "AudioPlayerSession");
            MediaSessionConnector connector = new MediaSessionConnector(session);
            this.mediaSessionConnector = connector;
            // Attach the new player to the media session connector, detaching any previous one.
            connector.setPlayer(createdPlayer);
            this.mediaSession = session;
            this.player = createdPlayer;
            this.initializing = false;
        }

    }

    /**
     * Tears down in a fixed order: foreground and notification first, then the media session, then
     * the player is paused, emptied, stopped and released. Each player step re-reads and
     * null-checks the field, so calling this before initializePlayer or twice in a row touches no
     * player, and the nulled fields let a later initializePlayer build a fresh one.
     */
    public final void releaseResources() {
        AppLogger.INSTANCE.logDebug("AudioPlayerService", "releaseResources()");
        this.setForegroundMode(false);
        MediaSessionCompat session = this.mediaSession;
        if (session != null) {
            session.release();
        }

        this.mediaSession = null;
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.pause();
        }

        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.clearMediaItems();
        }

        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.stop();
        }

        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }

        this.player = null;
        this.currentAlbum = null;
        this.currentTrack = null;
        this.currentTrackUrl = null;
        this.initializing = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.INSTANCE.logDebug("AudioPlayerService", "onStartCommand(): player = " + (this.player != null ? this.player.hashCode() : null));
        this.initializePlayer();
        // START_NOT_STICKY asks the system not to recreate the service after killing it unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AppLogger.INSTANCE.logDebug("AudioPlayerService", "onDestroy()");
        this.releaseResources();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.INSTANCE.logDebug("AudioPlayerService", "onTaskRemoved()");
        this.releaseResources();
        this.stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    public final void setForegroundMode(boolean isForeground) {
        AppLogger.INSTANCE.logDebug("AudioPlayerService", "setForegroundMode(" + isForeground + "): " + (this.player != null ? this.player.hashCode() : null));
        // Leaving the foreground is never skipped, even when the service is not in the foreground,
        // and the notification is removed with it.
        if (!isForeground) {
            // API 24 and later take the STOP_FOREGROUND_REMOVE flag; earlier versions use the
            // boolean overload, where true has the same effect.
            if (Build.VERSION.SDK_INT >= 24) {
                this.stopForeground(STOP_FOREGROUND_REMOVE);
            } else {
                this.stopForeground(true);
            }

            this.isForeground = false;
            return;
        }

        AudioTrackItem mediaItem = this.currentTrack;
        // Returns early when already in the foreground for an equal track, compared with areEqual
        // so two null tracks also match; a different track rebuilds and reposts the notification.
        if (isForeground == this.isForeground && Intrinsics.areEqual(this.foregroundMedia, mediaItem)) {
            return;
        }

        this.foregroundMedia = mediaItem;
        // From API 26 a notification must name an existing channel, so the channel is created
        // first at low importance.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationUtil.createNotificationChannel(this, "com.syc.FloatingPlayer", R.string.channel_bg_videos, R.string.channel_bg_videos, NotificationUtil.IMPORTANCE_LOW);
        }

        String contentTitle = this.getString(R.string.app_name);
        String contentText = mediaItem != null ? mediaItem.getName() : null;
        // Falls back to the app name when there is no track or its name is empty or only
        // whitespace, for example a name of three spaces.
        if (contentText == null || StringsKt.isBlank(contentText)) {
            contentText = this.getString(R.string.app_name);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.syc.FloatingPlayer");
        notificationBuilder.setOngoing(true);
        notificationBuilder.setSmallIcon(R.drawable.syc_logo_part_1);
        notificationBuilder.setColor(-10496);
        notificationBuilder.setContentTitle(contentTitle);
        notificationBuilder.setContentText(contentText);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
        notificationBuilder.setCategory("service");
        // The launcher activity is named, not referenced, so the service does not depend on its class.
        Intent launchIntent = new Intent().setClassName(this, "com.garbetor.syc.presentation.MainActivity");
        launchIntent.setAction("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        // Tapping the notification opens the launcher activity; FLAG_IMMUTABLE keeps whoever fires
        // the PendingIntent from altering the intent.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 5132022, launchIntent, PendingIntent.FLAG_IMMUTABLE));
        Notification notification = notificationBuilder.build();
        this.startForeground(this.notificationId, notification);
        this.isForeground = true;
    }
}
