/*
 * Holds the data part of the editor-picks reply: an album, a list of tracks and a start_key for
 * the following request. Gson fills the final, null-initialised fields by reflection, so only
 * parsed instances hold values. equals, hashCode and toString all walk the fields in the order
 * tracks, album, startKey.
 */
package app.audio;

import app.model.AudioAlbumItem;
import app.model.AudioTrackItem;
import unnamed.StringConcatUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class GetEditorsPicksData {
    @SerializedName("album")
    private final AudioAlbumItem album = null;
    @SerializedName("start_key")
    private final String startKey = null;
    @SerializedName("tracks")
    private final List<AudioTrackItem> tracks = null;

    public final AudioAlbumItem getAlbum() {
        return album;
    }

    public final String getStartKey() {
        return startKey;
    }

    public final List<AudioTrackItem> getTracks() {
        return tracks;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GetEditorsPicksData))
            return false;

        GetEditorsPicksData target = (GetEditorsPicksData) o;
        // Each comparison uses the null-safe Intrinsics.areEqual, so two payloads missing the same
        // fields compare equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tracks, target.tracks))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(album, target.album))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(startKey, target.startKey))
            return false;

        return true;
    }

    public int hashCode() {
        int i = 0;
        // Folds tracks, album and startKey with multiplier 31, nulls as 0: tracks 1, album null
        // and startKey 5 give (1*31+0)*31+5 = 966.
        int j = (tracks == null ? 0 : tracks.hashCode()) * 31;
        AudioAlbumItem value = this.album;
        i = (j + (value == null ? 0 : value.hashCode())) * 31;
        String str = this.startKey;
        i += str == null ? 0 : str.hashCode();
        return i;
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("GetEditorsPicksData(tracks=").append(tracks)
                .append(", album=").append(album).append(", startKey=");
        sb.append(startKey).append(')');
        return sb.toString();
    }

}
