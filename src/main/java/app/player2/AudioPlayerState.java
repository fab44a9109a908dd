/*
 * Immutable value holding one snapshot of the audio player: the album, current track, stream url,
 * duration, eight status flags, an error code, a DRM token, a session id and a dialog flag. New
 * snapshots come from copy, where each set mask bit keeps the old value and each clear bit takes
 * the passed one, or from the masked constructor, where each set bit substitutes a default
 * instead. The no-argument constructor sets all sixteen bits, so every field starts at its
 * default. equals and hashCode cover all sixteen fields, so two snapshots match only when every
 * field matches.
 */
package app.player2;


import java.util.Objects;


import kotlin.jvm.internal.Intrinsics;

import app.model.AudioAlbumItem;
import app.model.AudioTrackItem;

import unnamed.StringConcatUtils;

public final class AudioPlayerState {
    public final AudioAlbumItem album;
    /**
     * Nullable; null is its default and contributes 0 to hashCode.
     */
    public final Integer errorGettingTrackUrl;
    public final String playingSessionId;
    public final String trackUrl;
    public final AudioTrackItem currentTrack;
    /**
     * Defaults to 1 rather than 0 in the masked constructor.
     */
    public final long trackDuration;
    public final boolean isInitializing;
    public final boolean isLoading;
    public final boolean isJumpLoading;
    public final boolean isFastForwarding;
    public final boolean isPlaying;
    public final boolean isFinished;
    public final boolean isProgressBarDragging;
    public final boolean isClosed;
    public final String drmToken;
    public final boolean shouldShowSessionsLimitationReachedDialog;

    // Each set bit of mask keeps the matching value of state instead of the given one.
    public static AudioPlayerState copy(AudioPlayerState state, AudioAlbumItem album, AudioTrackItem currentTrack, String trackUrl, long trackDuration, boolean isInitializing, boolean isLoading, boolean isJumpLoading, boolean isFastForwarding, boolean isPlaying, boolean isFinished, boolean isProgressBarDragging, boolean isClosed, Integer errorGettingTrackUrl, String drmToken, String playingSessionId, boolean shouldShowSessionsLimitationReachedDialog, int mask) {
        // Bits follow the parameter order, from 1 for album up to 32768 for the dialog flag.
        // Example: mask 65279 (65535 minus 256) keeps every field of state and takes only the
        // passed isPlaying, so the other arguments are ignored.
        AudioAlbumItem newAlbum = (mask & 1) != 0 ? state.album : album;
        AudioTrackItem newCurrentTrack = (mask & 2) != 0 ? state.currentTrack : currentTrack;
        String newTrackUrl = (mask & 4) != 0 ? state.trackUrl : trackUrl;
        long newTrackDuration = (mask & 8) != 0 ? state.trackDuration : trackDuration;
        boolean newIsInitializing = (mask & 16) != 0 ? state.isInitializing : isInitializing;
        boolean newIsLoading = (mask & 32) != 0 ? state.isLoading : isLoading;
        boolean newIsJumpLoading = (mask & 64) != 0 ? state.isJumpLoading : isJumpLoading;
        boolean newIsFastForwarding = (mask & 128) != 0 ? state.isFastForwarding : isFastForwarding;
        boolean newIsPlaying = (mask & 256) != 0 ? state.isPlaying : isPlaying;
        boolean newIsFinished = (mask & 512) != 0 ? state.isFinished : isFinished;
        boolean newIsProgressBarDragging = (mask & 1024) != 0 ? state.isProgressBarDragging : isProgressBarDragging;
        boolean newIsClosed = (mask & 2048) != 0 ? state.isClosed : isClosed;
        Integer newErrorGettingTrackUrl = (mask & 4096) != 0 ? state.errorGettingTrackUrl : errorGettingTrackUrl;
        String newDrmToken = (mask & 8192) != 0 ? state.drmToken : drmToken;
        String newPlayingSessionId = (mask & 16384) != 0 ? state.playingSessionId : playingSessionId;
        boolean newShouldShowDialog = (mask & 32768) != 0 ? state.shouldShowSessionsLimitationReachedDialog : shouldShowSessionsLimitationReachedDialog;
        // With mask 0 nothing above reads state, so a null state first fails here; with any bit
        // set it fails earlier with a NullPointerException on the field read.
        Objects.requireNonNull(state);
        // The checks run on the merged values: a null album, track or url argument passes when its
        // bit keeps the value from state, but throws when its bit is clear.
        Intrinsics.checkNotNullParameter(newAlbum, "album");
        Intrinsics.checkNotNullParameter(newCurrentTrack, "currentTrack");
        Intrinsics.checkNotNullParameter(newTrackUrl, "trackUrl");
        return new AudioPlayerState(newAlbum, newCurrentTrack, newTrackUrl, newTrackDuration, newIsInitializing, newIsLoading, newIsJumpLoading, newIsFastForwarding, newIsPlaying, newIsFinished, newIsProgressBarDragging, newIsClosed, newErrorGettingTrackUrl, newDrmToken, newPlayingSessionId, newShouldShowDialog);
    }

    /**
     * Mask 65535 sets every bit from 1 through 32768, so each null and zero argument here is
     * replaced by the defaults listed in the masked constructor.
     */
    public AudioPlayerState() {
        this(null, null, null, 0L, false, false, false, false, false, false, false, false, null, null, null, false, 65535);
    }

    /**
     * Album, current track and url must be non-null and throw otherwise; the error code, DRM token
     * and session id may be null.
     */
    public AudioPlayerState(AudioAlbumItem album, AudioTrackItem currentTrack, String trackUrl, long trackDuration, boolean isInitializing, boolean isLoading, boolean isJumpLoading, boolean isFastForwarding, boolean isPlaying, boolean isFinished, boolean isProgressBarDragging, boolean isClosed, Integer errorGettingTrackUrl, String drmToken, String playingSessionId, boolean shouldShowSessionsLimitationReachedDialog) {
        Intrinsics.checkNotNullParameter(album, "album");
        Intrinsics.checkNotNullParameter(currentTrack, "currentTrack");
        Intrinsics.checkNotNullParameter(trackUrl, "trackUrl");
        this.album = album;
        this.currentTrack = currentTrack;
        this.trackUrl = trackUrl;
        this.trackDuration = trackDuration;
        this.isInitializing = isInitializing;
        this.isLoading = isLoading;
        this.isJumpLoading = isJumpLoading;
        this.isFastForwarding = isFastForwarding;
        this.isPlaying = isPlaying;
        this.isFinished = isFinished;
        this.isProgressBarDragging = isProgressBarDragging;
        this.isClosed = isClosed;
        this.errorGettingTrackUrl = errorGettingTrackUrl;
        this.drmToken = drmToken;
        this.playingSessionId = playingSessionId;
        this.shouldShowSessionsLimitationReachedDialog = shouldShowSessionsLimitationReachedDialog;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public AudioPlayerState(AudioAlbumItem album, AudioTrackItem currentTrack, String trackUrl, long trackDuration, boolean isInitializing, boolean isLoading, boolean isJumpLoading, boolean isFastForwarding, boolean isPlaying, boolean isFinished, boolean isProgressBarDragging, boolean isClosed, Integer errorGettingTrackUrl, String drmToken, String playingSessionId, boolean shouldShowSessionsLimitationReachedDialog, int mask) {
        // Defaults are an empty album and track, an empty url, duration 1 and every flag false;
        // errorGettingTrackUrl, drmToken and playingSessionId default to null.
        this((mask & 1) != 0 ? new AudioAlbumItem(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535) : album,
                (mask & 2) != 0 ? new AudioTrackItem(null, null, null, null, 0.0f, null, null, null, null, null, null, 2047) : currentTrack,
                (mask & 4) != 0 ? "" : trackUrl, (mask & 8) != 0 ? 1L : trackDuration, (mask & 0x10) != 0 ? false : isInitializing,
                (mask & 0x20) != 0 ? false : isLoading, (mask & 0x40) != 0 ? false : isJumpLoading, (mask & 0x80) != 0 ? false : isFastForwarding,
                (mask & 0x100) != 0 ? false : isPlaying, (mask & 0x200) != 0 ? false : isFinished, (mask & 0x400) != 0 ? false : isProgressBarDragging,
                (mask & 0x800) != 0 ? false : isClosed, (mask & 0x1000) != 0 ? null : errorGettingTrackUrl, (mask & 0x2000) != 0 ? null : drmToken, (mask & 0x4000) != 0 ? null : playingSessionId, (mask & 0x8000) == 0 ? shouldShowSessionsLimitationReachedDialog : false);
    }

    public final boolean isInitializing() {
        return this.isInitializing;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    /**
     * Reference fields go through Intrinsics.areEqual, which treats two nulls as equal; the long
     * and boolean fields compare with !=, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioPlayerState)) {
            return false;
        }
        AudioPlayerState audioPlayerState = (AudioPlayerState) obj;
        if (!Intrinsics.areEqual(this.album, audioPlayerState.album) || !Intrinsics.areEqual(this.currentTrack, audioPlayerState.currentTrack) || !Intrinsics.areEqual(this.trackUrl, audioPlayerState.trackUrl) || this.trackDuration != audioPlayerState.trackDuration || this.isInitializing != audioPlayerState.isInitializing || this.isLoading != audioPlayerState.isLoading || this.isJumpLoading != audioPlayerState.isJumpLoading || this.isFastForwarding != audioPlayerState.isFastForwarding || this.isPlaying != audioPlayerState.isPlaying || this.isFinished != audioPlayerState.isFinished || this.isProgressBarDragging != audioPlayerState.isProgressBarDragging || this.isClosed != audioPlayerState.isClosed || !Intrinsics.areEqual(this.errorGettingTrackUrl, audioPlayerState.errorGettingTrackUrl) || !Intrinsics.areEqual(this.drmToken, audioPlayerState.drmToken) || !Intrinsics.areEqual(this.playingSessionId, audioPlayerState.playingSessionId) || this.shouldShowSessionsLimitationReachedDialog != audioPlayerState.shouldShowSessionsLimitationReachedDialog) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain in field order, starting from album; album, track and url are
        // dereferenced without null checks because the constructor rejects null for them.
        int trackUrlHash = ((this.currentTrack.hashCode() + (this.album.hashCode() * 31)) * 31 + this.trackUrl.hashCode()) * 31;
        long duration = this.trackDuration;
        // The long duration is folded to an int by XORing its high and low 32-bit halves, so
        // duration 1 gives 1; each boolean then adds 1 or 0 before the next multiply by 31.
        int flagsHash = (((((((((((((((((trackUrlHash + ((int) (duration ^ (duration >>> 32)))) * 31) + (this.isInitializing ? 1 : 0)) * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.isJumpLoading ? 1 : 0)) * 31) + (this.isFastForwarding ? 1 : 0)) * 31) + (this.isPlaying ? 1 : 0)) * 31) + (this.isFinished ? 1 : 0)) * 31) + (this.isProgressBarDragging ? 1 : 0)) * 31) + (this.isClosed ? 1 : 0)) * 31;
        Integer errorCode = this.errorGettingTrackUrl;
        // Starts at 0 so a null session id adds nothing; the error code and DRM token likewise add
        // 0 when null.
        int sessionHash = 0;
        int hashCode = (flagsHash + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String token = this.drmToken;
        int hashCode2 = (hashCode + (token == null ? 0 : token.hashCode())) * 31;
        String sessionId = this.playingSessionId;
        if (sessionId != null) {
            sessionHash = sessionId.hashCode();
        }
        int result = (hashCode2 + sessionHash) * 31;
        return result + (this.shouldShowSessionsLimitationReachedDialog ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists the fields in constructor parameter order as name=value pairs separated by commas
        // and closed with ')'.
        StringBuilder builder = StringConcatUtils.newStringBuilder("AudioPlayerState(album=");
        builder.append(this.album);
        builder.append(", currentTrack=");
        builder.append(this.currentTrack);
        builder.append(", trackUrl=");
        builder.append(this.trackUrl);
        builder.append(", trackDuration=");
        builder.append(this.trackDuration);
        builder.append(", isInitializing=");
        builder.append(this.isInitializing);
        builder.append(", isLoading=");
        builder.append(this.isLoading);
        builder.append(", isJumpLoading=");
        builder.append(this.isJumpLoading);
        builder.append(", isFastForwarding=");
        builder.append(this.isFastForwarding);
        builder.append(", isPlaying=");
        builder.append(this.isPlaying);
        builder.append(", isFinished=");
        builder.append(this.isFinished);
        builder.append(", isProgressBarDragging=");
        builder.append(this.isProgressBarDragging);
        builder.append(", isClosed=");
        builder.append(this.isClosed);
        builder.append(", errorGettingTrackUrl=");
        builder.append(this.errorGettingTrackUrl);
        builder.append(", drmToken=");
        builder.append(this.drmToken);
        builder.append(", playingSessionId=");
        builder.append(this.playingSessionId);
        builder.append(", shouldShowSessionsLimitationReachedDialog=");
        return builder.append(this.shouldShowSessionsLimitationReachedDialog).append(')').toString();
    }
}
