/*
 * Immutable value holding the view-level state of the audio player: the album, its track list, the
 * current and start track, shuffle and repeat settings, track-list visibility and toggle
 * direction, showing, loading and error flags, and the subscription. The public masked constructor
 * resolves the album default first, then passes the mask to a private constructor that fills the
 * remaining defaults, because the isLoading default reads that album's tracks. copy merges an
 * existing state with new values by mask, and the no-argument constructor takes every default.
 * equals and hashCode cover all twelve fields.
 */
package app.player2;


import app.flow.FlowUtils;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.AudioAlbumItem;
import app.model.AudioTrackItem;
import app.model.Subscription;

import unnamed.StringConcatUtils;

public final class AudioPlayerViewState {
    public final AudioAlbumItem album;
    public final boolean error;
    public final boolean isLoading;
    public final boolean isShowing;
    public final boolean shuffled;
    public final boolean showTrackList;
    public final String startTrackId;
    public final AudioTrackItem currentTrack;
    public final Subscription subscription;
    public final List<AudioTrackItem> tracks;
    public final int repeatMode;
    /**
     * Zero means no toggle is under way, as isTogglingTrackList reports; zero is also the default.
     */
    public final int togglingTrackListDirection;

    // Each set bit of mask replaces the matching argument with its default value.
    public AudioPlayerViewState(AudioAlbumItem album, boolean isLoading, boolean error, String startTrackId, AudioTrackItem currentTrack, boolean shuffled, List tracks, boolean isShowing, int repeatMode, boolean showTrackList, int togglingTrackListDirection, Subscription subscription, int mask) {
        // Bits run in parameter order: 1 album, 2 isLoading, 4 error, 8 startTrackId, 0x10
        // currentTrack, 0x20 shuffled, 0x40 tracks, 0x80 isShowing, 0x100 repeatMode, 0x200
        // showTrackList, 0x400 toggling direction, 0x800 subscription. The album is resolved here,
        // before delegating, so the next constructor can derive the isLoading default from it.
        this((mask & 1) != 0 ? new AudioAlbumItem(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535) : album, mask, isLoading, error, startTrackId, currentTrack, shuffled, tracks, isShowing, repeatMode, showTrackList, togglingTrackListDirection, subscription);
    }

    // Applies the remaining defaults once the default album has been created.
    private AudioPlayerViewState(AudioAlbumItem album, int mask, boolean isLoading, boolean error, boolean shuffled, boolean isShowing, int repeatMode, boolean showTrackList, int togglingTrackListDirection) {
        this(album, (mask & 2) != 0 ? hasNoTracks(album) : isLoading, (mask & 4) != 0 ? false : error, null, null, (mask & 0x20) != 0 ? false : shuffled,
                (mask & 0x40) != 0 ? (List) EmptyList.INSTANCE : null, (mask & 0x80) != 0 ? false : isShowing, (mask & 0x100) != 0 ? 0 : repeatMode,
                (mask & 0x200) != 0 ? false : showTrackList, (mask & 0x400) == 0 ? togglingTrackListDirection : 0, null);
    }

    // Applies the remaining defaults, keeping each argument whose mask bit is clear.
    private AudioPlayerViewState(AudioAlbumItem album, int mask, boolean isLoading, boolean error, String startTrackId, AudioTrackItem currentTrack, boolean shuffled, List tracks, boolean isShowing, int repeatMode, boolean showTrackList, int togglingTrackListDirection, Subscription subscription) {
        // With bit 2 set, isLoading defaults to true exactly when the album's tracks are null or
        // empty; the other defaults are false, 0, null, or the Kotlin empty list for tracks. A
        // null tracks argument with bit 0x40 clear reaches the primary constructor and fails its
        // non-null check.
        this(album, (mask & 2) != 0 ? hasNoTracks(album) : isLoading, (mask & 4) != 0 ? false : error, (mask & 8) != 0 ? null : startTrackId, (mask & 0x10) != 0 ? null : currentTrack, (mask & 0x20) != 0 ? false : shuffled,
                (mask & 0x40) != 0 ? (List) EmptyList.INSTANCE : tracks, (mask & 0x80) != 0 ? false : isShowing, (mask & 0x100) != 0 ? 0 : repeatMode,
                (mask & 0x200) != 0 ? false : showTrackList, (mask & 0x400) == 0 ? togglingTrackListDirection : 0, (mask & 0x800) != 0 ? null : subscription);
    }

    /**
     * Treats a null track collection the same as an empty one.
     */
    private static boolean hasNoTracks(AudioAlbumItem album) {
        Collection collection = album.getTracks();
        return collection == null || collection.isEmpty();
    }

    /**
     * Album and tracks must be non-null; the start track id, current track and subscription may be
     * null.
     */
    public AudioPlayerViewState(AudioAlbumItem album, boolean isLoading, boolean error, String startTrackId, AudioTrackItem currentTrack, boolean shuffled, List<AudioTrackItem> tracks, boolean isShowing, int repeatMode, boolean showTrackList, int togglingTrackListDirection, Subscription subscription) {
        Intrinsics.checkNotNullParameter(album, "album");
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        this.album = album;
        this.isLoading = isLoading;
        this.error = error;
        this.startTrackId = startTrackId;
        this.currentTrack = currentTrack;
        this.shuffled = shuffled;
        this.tracks = tracks;
        this.isShowing = isShowing;
        this.repeatMode = repeatMode;
        this.showTrackList = showTrackList;
        this.togglingTrackListDirection = togglingTrackListDirection;
        this.subscription = subscription;
    }

    // Each set bit of mask keeps the matching value of state instead of the given one.
    public static AudioPlayerViewState copy(AudioPlayerViewState state, AudioAlbumItem album, boolean isLoading, boolean error, String startTrackId, AudioTrackItem currentTrack, boolean shuffled, List tracks, boolean isShowing, int repeatMode, boolean showTrackList, int togglingTrackListDirection, Subscription subscription, int mask) {
        // Example: mask 4093 (4095 minus 2) keeps every field of state and takes only the passed
        // isLoading.
        AudioAlbumItem newAlbum = (mask & 1) != 0 ? state.album : album;
        boolean newIsLoading = (mask & 2) != 0 ? state.isLoading : isLoading;
        boolean newError = (mask & 4) != 0 ? state.error : error;
        String newStartTrackId = (mask & 8) != 0 ? state.startTrackId : startTrackId;
        AudioTrackItem newCurrentTrack = (mask & 16) != 0 ? state.currentTrack : currentTrack;
        boolean newShuffled = (mask & 32) != 0 ? state.shuffled : shuffled;
        List<AudioTrackItem> newTracks = (mask & 64) != 0 ? state.tracks : tracks;
        boolean newIsShowing = (mask & 128) != 0 ? state.isShowing : isShowing;
        int newRepeatMode = (mask & 256) != 0 ? state.repeatMode : repeatMode;
        boolean newShowTrackList = (mask & 512) != 0 ? state.showTrackList : showTrackList;
        int newTogglingDirection = (mask & 1024) != 0 ? state.togglingTrackListDirection : togglingTrackListDirection;
        Subscription newSubscription = (mask & 2048) != 0 ? state.subscription : subscription;
        // With mask 0 state is never read above, so a null state first fails here.
        Objects.requireNonNull(state);
        Intrinsics.checkNotNullParameter(newAlbum, "album");
        Intrinsics.checkNotNullParameter(newTracks, "tracks");
        return new AudioPlayerViewState(newAlbum, newIsLoading, newError, newStartTrackId, newCurrentTrack, newShuffled, newTracks, newIsShowing, newRepeatMode, newShowTrackList, newTogglingDirection, newSubscription);
    }

    /**
     * Mask 4095 sets all twelve bits, so every placeholder argument is replaced by its default,
     * including a fresh empty album whose tracks decide the starting isLoading.
     */
    public AudioPlayerViewState() {
        this(null, false, false, null, null, false, null, false, 0, false, 0, null, 4095);
    }

    public final AudioAlbumItem getAlbum() {
        return this.album;
    }

    public final AudioTrackItem getCurrentTrack() {
        return this.currentTrack;
    }

    public final boolean isShowTrackList() {
        return this.showTrackList;
    }

    /**
     * Active only while subscription.end is later than System.currentTimeMillis(); a null
     * subscription passes null to FlowUtils.longOrZero instead of reading end.
     */
    public final boolean isSubscriptionActive() {
        Subscription subscription = this.subscription;
        return FlowUtils.longOrZero(subscription == null ? null : Long.valueOf(subscription.end)) > System.currentTimeMillis();
    }

    public final boolean isTogglingTrackList() {
        return this.togglingTrackListDirection != 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioPlayerViewState)) {
            return false;
        }
        AudioPlayerViewState other = (AudioPlayerViewState) obj;
        // The track lists are compared through Intrinsics.areEqual and so through List.equals,
        // which compares elements in order.
        if (!Intrinsics.areEqual(this.album, other.album) || this.isLoading != other.isLoading || this.error != other.error || !Intrinsics.areEqual(this.startTrackId, other.startTrackId) || !Intrinsics.areEqual(this.currentTrack, other.currentTrack) || this.shuffled != other.shuffled || !Intrinsics.areEqual(this.tracks, other.tracks) || this.isShowing != other.isShowing || this.repeatMode != other.repeatMode || this.showTrackList != other.showTrackList || this.togglingTrackListDirection != other.togglingTrackListDirection || !Intrinsics.areEqual(this.subscription, other.subscription)) {
            return false;
        }
        return true;
    }

    /**
     * Fields appear in constructor parameter order as name=value pairs, closed with ')'.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringConcatUtils.newStringBuilder("AudioPlayerViewState(album=");
        builder.append(this.album);
        builder.append(", isLoading=");
        builder.append(this.isLoading);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(", startTrackId=");
        builder.append((Object) this.startTrackId);
        builder.append(", currentTrack=");
        builder.append(this.currentTrack);
        builder.append(", shuffled=");
        builder.append(this.shuffled);
        builder.append(", tracks=");
        builder.append(this.tracks);
        builder.append(", isShowing=");
        builder.append(this.isShowing);
        builder.append(", repeatMode=");
        builder.append(this.repeatMode);
        builder.append(", showTrackList=");
        builder.append(this.showTrackList);
        builder.append(", togglingTrackListDirection=");
        builder.append(this.togglingTrackListDirection);
        builder.append(", subscription=");
        builder.append(this.subscription);
        builder.append(')');
        return builder.toString();
    }

    /**
     * A 31-multiplier chain in field order; album and tracks are dereferenced directly because the
     * constructor rejects null for them, nullable fields add 0 when null, booleans add 1 or 0, and
     * the two ints are added as they are.
     */
    @Override
    public int hashCode() {
        int albumHash = this.album.hashCode() * 31;
        int loadingHash = (albumHash + (this.isLoading ? 1 : 0)) * 31;
        int errorHash = (loadingHash + (this.error ? 1 : 0)) * 31;
        String str = this.startTrackId;
        int startTrackHash = (errorHash + (str == null ? 0 : str.hashCode())) * 31;
        AudioTrackItem audioTrack = this.currentTrack;
        int currentTrackHash = (startTrackHash + (audioTrack == null ? 0 : audioTrack.hashCode())) * 31;
        int shuffledHash = (currentTrackHash + (this.shuffled ? 1 : 0)) * 31;
        int tracksHash = (shuffledHash + this.tracks.hashCode()) * 31;
        int repeatHash = ((tracksHash + (this.isShowing ? 1 : 0)) * 31 + this.repeatMode) * 31;
        int togglingHash = ((repeatHash + (this.showTrackList ? 1 : 0)) * 31 + this.togglingTrackListDirection) * 31;
        Subscription subscription = this.subscription;
        return togglingHash + (subscription != null ? subscription.hashCode() : 0);
    }
}
