/*
 * Holds four lists of string identifiers, one per kind of item (album, artist, playlist, track),
 * read from the matching JSON keys. Equality, hash and text cover all four lists, and only the
 * album list has a getter.
 */
package app.activity;


import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserActivityType {
    @SerializedName("album")
    private final List<String> album;
    @SerializedName("artist")
    private final List<String> artist;
    @SerializedName("playlist")
    private final List<String> playlist;
    @SerializedName("track")
    private final List<String> track;

    /**
     * Lists are stored by reference as given and any of them may be null, so later changes to a
     * passed list show through this object.
     */
    public UserActivityType(List<String> album, List<String> artist, List<String> playlist, List<String> track) {
        this.album = album;
        this.artist = artist;
        this.playlist = playlist;
        this.track = track;
    }

    public final List<String> getAlbum() {
        return this.album;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserActivityType)) {
            return false;
        }
        UserActivityType userActivityType = (UserActivityType) other;
        // Fields are compared in declaration order and the first mismatch returns false; list
        // equality is element by element in order, so the same ids in a different order are not
        // equal.
        if (!Intrinsics.areEqual(this.album, userActivityType.album)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.artist, userActivityType.artist)) {
            return false;
        }
        if (Intrinsics.areEqual(this.playlist, userActivityType.playlist)) {
            return Intrinsics.areEqual(this.track, userActivityType.track);
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<String> albums = this.album;
        // Folds the four list hashes with multiplier 31, nulls counting as 0: an album list with
        // hash 1 and the other three null gives 1*31*31*31 = 29791.
        int iHashCode = (albums == null ? 0 : albums.hashCode()) * 31;
        List<String> artists = this.artist;
        int iHashCode2 = (iHashCode + (artists == null ? 0 : artists.hashCode())) * 31;
        List<String> playlists = this.playlist;
        int iHashCode3 = (iHashCode2 + (playlists == null ? 0 : playlists.hashCode())) * 31;
        List<String> tracks = this.track;
        return iHashCode3 + (tracks != null ? tracks.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sbNewStringBuilder = StringConcatUtils.newStringBuilder("UserActivityType(album=");
        sbNewStringBuilder.append(this.album);
        sbNewStringBuilder.append(", artist=");
        sbNewStringBuilder.append(this.artist);
        sbNewStringBuilder.append(", playlist=");
        sbNewStringBuilder.append(this.playlist);
        sbNewStringBuilder.append(", track=");
        return sbNewStringBuilder.append(this.track).append(')').toString();
    }
}
