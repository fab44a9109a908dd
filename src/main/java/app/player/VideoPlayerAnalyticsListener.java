/*
 * Logs DRM lifecycle events from an ExoPlayer as debug lines under one fixed tag. Only three
 * callbacks produce output: keys loaded, session manager error, and session acquired with a state
 * value. Every other AnalyticsListener callback is overridden with an empty body, so those events
 * pass through unrecorded. Those three reject a null eventTime through the Kotlin null check; the
 * empty ones accept anything.
 */
package app.player;

import com.google.android.exoplayer2.text.CueGroup;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.io.IOException;
import java.util.List;

import app.format.AppLogger;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * Holds no fields, so the single shared INSTANCE can be attached to any number of players without
 * their events mixing.
 */
public final class VideoPlayerAnalyticsListener implements AnalyticsListener {
    public static final VideoPlayerAnalyticsListener INSTANCE = new VideoPlayerAnalyticsListener();

    /**
     * An empty override like this one simply drops the event.
     */
    @Override // AnalyticsListener
    public void onAudioSessionIdChanged(AnalyticsListener.EventTime eventTime, int value) {
    }

    @Override // AnalyticsListener
    public void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    /**
     * The fixed message says nothing about which keys were loaded.
     */
    @Override // AnalyticsListener
    public void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        AppLogger.INSTANCE.logDebug("VideoPlayerServiceAnalyticsListener", "onDrmKeysLoaded: Keys loaded ");
    }

    @Override // AnalyticsListener
    public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaData, IOException error, boolean flag) {
    }

    @Override // AnalyticsListener
    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Format format) {
    }

    /**
     * Logs the same permission-denied text for every error. The exception is only null-checked,
     * never read, so its real cause does not appear in this log.
     */
    @Override // AnalyticsListener
    public void onDrmSessionManagerError(AnalyticsListener.EventTime eventTime, Exception error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        AppLogger.INSTANCE.logDebug("VideoPlayerServiceAnalyticsListener", "onDrmSessionManagerError [Unauthorized/Bad request] Permission denied");
    }

    @Override // AnalyticsListener
    public void onAudioDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
    }

    @Override // AnalyticsListener
    public void onMetadata(AnalyticsListener.EventTime eventTime, Metadata metadata) {
    }

    /**
     * Maps each state value from 0 to 4 to one named debug line; for example, 3 logs the
     * STATE_OPENED message.
     */
    @Override // AnalyticsListener
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        String logTag = "VideoPlayerServiceAnalyticsListener";
        if (state == 0) {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_RELEASED: opened DRM Session released");
        } else if (state == 1) {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_ERROR: Couldn't acquire drm session");
        } else if (state == 2) {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_OPENING: opening DRM Session ");
        } else if (state == 3) {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_OPENED: opened DRM Session successfully");
        } else if (state != 4) {
        } else {
            AppLogger.INSTANCE.logDebug(logTag, "onDrmSessionAcquired: STATE_OPENED_WITH_KEYS: opened DRM Session with keys successfully");
        }
    }

    @Override // AnalyticsListener
    public void onAudioUnderrun(AnalyticsListener.EventTime eventTime, int value, long firstTime, long secondTime) {
    }

    @Override // AnalyticsListener
    public void onAudioDecoderReleased(AnalyticsListener.EventTime eventTime, String text) {
    }

    @Override // AnalyticsListener
    public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int first, int second) {
    }

    @Override // AnalyticsListener
    public void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String text) {
    }

    /**
     * State changes such as buffering or ended are not logged.
     */
    @Override // AnalyticsListener
    public void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int value) {
    }

    @Override // AnalyticsListener
    public void onAudioEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
    }

    @Override // AnalyticsListener
    public void onTrackSelectionParametersChanged(AnalyticsListener.EventTime eventTime, TrackSelectionParameters info) {
    }

    @Override // AnalyticsListener
    public void onCues(AnalyticsListener.EventTime eventTime, CueGroup info) {
    }

    @Override // AnalyticsListener
    public void onLoadCanceled(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaData) {
    }

    @Override // AnalyticsListener
    public void onAudioPositionAdvancing(AnalyticsListener.EventTime eventTime, long time) {
    }

    /**
     * Playback errors pass through silently; of the error callbacks, only the DRM session manager
     * one logs.
     */
    @Override // AnalyticsListener
    public void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {
    }

    @Override // AnalyticsListener
    public void onVideoFrameProcessingOffset(AnalyticsListener.EventTime eventTime, long time, int count) {
    }

    /**
     * Empty, so the batch of events delivered together is ignored as well as each single event.
     */
    @Override // AnalyticsListener
    public void onEvents(Player player, AnalyticsListener.Events events) {
    }

    @Override // AnalyticsListener
    public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, Player.PositionInfo first, Player.PositionInfo second, int value) {
    }

    @Override // AnalyticsListener
    public void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, PlaybackParameters parameters) {
    }

    @Override // AnalyticsListener
    public void onMediaMetadataChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.MediaMetadata data) {
    }

    @Override // AnalyticsListener
    public void onDeviceInfoChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.DeviceInfo info) {
    }

    @Override // AnalyticsListener
    public void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks info) {
    }

    @Override // AnalyticsListener
    public void onAudioAttributesChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.audio.AudioAttributes attributes) {
    }

    /**
     * Empty like the two-argument overload, so no audio format change is recorded.
     */
    @Override // AnalyticsListener
    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Format format, DecoderReuseEvaluation info) {
    }

    @Override // AnalyticsListener
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Format format) {
    }

    @Override // AnalyticsListener
    public void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    /**
     * Audio codec errors go unlogged, as do the video codec errors further down.
     */
    @Override // AnalyticsListener
    public void onAudioCodecError(AnalyticsListener.EventTime eventTime, Exception error) {
    }

    @Override // AnalyticsListener
    public void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String text, long time) {
    }

    /**
     * Of the key events (loaded, removed, restored), only loading is logged.
     */
    @Override // AnalyticsListener
    public void onDrmKeysRemoved(AnalyticsListener.EventTime eventTime) {
    }

    /**
     * Playlist item transitions leave no record here.
     */
    @Override // AnalyticsListener
    public void onMediaItemTransition(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.MediaItem item, int value) {
    }

    @Override // AnalyticsListener
    public void onVideoDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
    }

    @Override // AnalyticsListener
    public void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) {
    }

    @Override // AnalyticsListener
    public void onLoadingChanged(AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    @Override // AnalyticsListener
    public void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String text, long firstTime, long secondTime) {
    }

    /**
     * Empty whether an error is set or cleared.
     */
    @Override // AnalyticsListener
    public void onPlayerErrorChanged(AnalyticsListener.EventTime eventTime, PlaybackException error) {
    }

    /**
     * Play and pause requests are not tracked.
     */
    @Override // AnalyticsListener
    public void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventTime, boolean flag, int value) {
    }

    /**
     * Unlike the overload that takes a state, this form logs nothing, so session acquisition is
     * recorded only through the state-carrying callback.
     */
    @Override // AnalyticsListener
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime) {
    }

    @Override // AnalyticsListener
    public void onShuffleModeChanged(AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    /**
     * Successful loads are not counted, matching the empty load-start and load-error callbacks.
     */
    @Override // AnalyticsListener
    public void onLoadCompleted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaData) {
    }

    @Override // AnalyticsListener
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize info) {
    }

    @Override // AnalyticsListener
    public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaData) {
    }

    @Override // AnalyticsListener
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String text, long time) {
    }

    /**
     * Dropped frame counts are discarded; nothing here adds them up.
     */
    @Override // AnalyticsListener
    public void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int value, long time) {
    }

    /**
     * Empty, so the only release message in this class is the state 0 line of the state-carrying
     * overload.
     */
    @Override // AnalyticsListener
    public void onDrmSessionReleased(AnalyticsListener.EventTime eventTime) {
    }

    @Override // AnalyticsListener
    public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean flag, int value) {
    }

    /**
     * No cleanup is needed on player release, because the listener keeps no per-player state.
     */
    @Override // AnalyticsListener
    public void onPlayerReleased(AnalyticsListener.EventTime eventTime) {
    }

    @Override // AnalyticsListener
    public void onLoadStarted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaData) {
    }

    @Override // AnalyticsListener
    public void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int value) {
    }

    @Override // AnalyticsListener
    public void onRepeatModeChanged(AnalyticsListener.EventTime eventTime, int value) {
    }

    @Override // AnalyticsListener
    public void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception error) {
    }

    /**
     * Empty like the VideoSize overload.
     */
    @Override // AnalyticsListener
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, int first, int second, int third, float factor) {
    }

    @Override // AnalyticsListener
    public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int value) {
    }

    @Override // AnalyticsListener
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Format format, DecoderReuseEvaluation info) {
    }

    /**
     * The time to first frame is not recorded.
     */
    @Override // AnalyticsListener
    public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object target, long time) {
    }

    /**
     * Bandwidth estimates are not recorded.
     */
    @Override // AnalyticsListener
    public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int value, long firstTime, long secondTime) {
    }

    @Override // AnalyticsListener
    public void onAvailableCommandsChanged(AnalyticsListener.EventTime eventTime, Player.Commands info) {
    }

    @Override // AnalyticsListener
    public void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    @Override // AnalyticsListener
    public void onVideoCodecError(AnalyticsListener.EventTime eventTime, Exception error) {
    }

    /**
     * Empty like the CueGroup overload, so subtitle cues pass through unobserved.
     */
    @Override // AnalyticsListener
    public void onCues(AnalyticsListener.EventTime eventTime, List items) {
    }

    /**
     * Seeks are not logged.
     */
    @Override // AnalyticsListener
    public void onSeekStarted(AnalyticsListener.EventTime eventTime) {
    }

    @Override // AnalyticsListener
    public void onVolumeChanged(AnalyticsListener.EventTime eventTime, float value) {
    }

    @Override // AnalyticsListener
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String text, long firstTime, long secondTime) {
    }

    @Override // AnalyticsListener
    public void onVideoEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
    }

    /**
     * Empty, like every callback here except the three DRM ones that log.
     */
    @Override // AnalyticsListener
    public void onUpstreamDiscarded(AnalyticsListener.EventTime eventTime, MediaLoadData mediaData) {
    }
}
