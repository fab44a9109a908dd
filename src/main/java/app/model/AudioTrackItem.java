/*
 * Holds one audio track read from JSON through Gson, where each @SerializedName maps a JSON key
 * onto a final field. equals, hashCode and toString cover all eleven fields. The mask constructor
 * swaps masked arguments for defaults before the name and id null checks run, and the no-argument
 * constructor masks every tested argument. Two shared instances sit in static fields: EMPTY, left
 * null, and SAMPLE, a fully populated track. Six fields have getters; the rest are read only by
 * equals, hashCode and toString.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ImageCaptureMapper;
import com.google.gson.annotations.SerializedName;

public final class AudioTrackItem {
    public static final AudioTrackItem EMPTY;
    public static final AudioTrackItem SAMPLE;
    @SerializedName("album")
    private final AudioAlbumItem album;
    @SerializedName("album_id")
    private final String albumId;
    @SerializedName("artist_id")
    private final String artistId;
    /**
     * Track length as a float number of seconds; SAMPLE sets 477.63318, a little under eight
     * minutes.
     */
    @SerializedName("duration")
    private final float durationInSecs;
    @SerializedName("id")
    private final String id;
    /**
     * Boxed Long, so the count can be absent (null) rather than forced to 0; the same holds for
     * openCount.
     */
    @SerializedName("like")
    private final Long likeCount;
    @SerializedName("name")
    private final String name;
    @SerializedName("open")
    private final Long openCount;
    @SerializedName("premium")
    private final Boolean premium;
    @SerializedName("timestamp")
    private final Long timestamp;
    @SerializedName("visibility")
    private final String visibility;

    static {
        EMPTY = null;
        // Mask 1536 sets only bits 512 and 1024, and the constructor tests neither of them, so all
        // nine tested arguments are kept as passed.
        SAMPLE = new AudioTrackItem("I. Allegro", 1697056119725L, "NZmDRswIKQzeq", "public", 477.63318f, "NA8BJh6vbReGG", "Nli0yP241TpC3", 35L, 2467L, null, null, 1536);
    }

    public AudioTrackItem() {
        // Mask 2047 sets bits 1 through 1024, so name and id become "", durationInSecs becomes 0.0
        // and every other field is null. None of the null arguments here reaches a null check.
        this(null, null, null, null, 0.0f, null, null, null, null, null, null, 2047);
    }

    // Each set bit of mask replaces the matching argument with its default; album and premium are always null.
    public AudioTrackItem(String name, Long timestamp, String albumId, String visibility, float durationInSecs, String id, String artistId, Long likeCount, Long openCount, AudioAlbumItem album, Boolean premium, int mask) {
        // Bits follow parameter order, from 1 for name up to 256 for openCount. For example, mask
        // 5 blanks name, sets albumId to null and keeps everything else.
        name = (mask & 1) != 0 ? "" : name;
        timestamp = (mask & 2) != 0 ? null : timestamp;
        albumId = (mask & 4) != 0 ? null : albumId;
        visibility = (mask & 8) != 0 ? null : visibility;
        float duration = (mask & 16) != 0 ? 0.0f : durationInSecs;
        id = (mask & 32) != 0 ? "" : id;
        artistId = (mask & 64) != 0 ? null : artistId;
        likeCount = (mask & 128) != 0 ? null : likeCount;
        openCount = (mask & 256) != 0 ? null : openCount;
        // Only name and id go through Intrinsics.checkNotNullParameter. The other fields may remain null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        this.name = name;
        this.timestamp = timestamp;
        this.albumId = albumId;
        this.visibility = visibility;
        this.durationInSecs = duration;
        this.id = id;
        this.artistId = artistId;
        this.likeCount = likeCount;
        this.openCount = openCount;
        this.album = null;
        this.premium = null;
    }

    public final AudioAlbumItem getAlbum() {
        return this.album;
    }

    public final float getDurationInSecs() {
        return this.durationInSecs;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getOpenCount() {
        return this.openCount;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioTrackItem)) {
            return false;
        }
        AudioTrackItem audioTrack = (AudioTrackItem) obj;
        // durationInSecs is boxed so that Float.equals decides, which treats two NaN values as
        // equal and 0.0f and -0.0f as different, unlike ==. The other fields go through areEqual,
        // which accepts null on both sides.
        if (!Intrinsics.areEqual(this.name, audioTrack.name) || !Intrinsics.areEqual(this.timestamp, audioTrack.timestamp) || !Intrinsics.areEqual(this.albumId, audioTrack.albumId) || !Intrinsics.areEqual(this.visibility, audioTrack.visibility) || !Intrinsics.areEqual(Float.valueOf(this.durationInSecs), Float.valueOf(audioTrack.durationInSecs)) || !Intrinsics.areEqual(this.id, audioTrack.id) || !Intrinsics.areEqual(this.artistId, audioTrack.artistId) || !Intrinsics.areEqual(this.likeCount, audioTrack.likeCount) || !Intrinsics.areEqual(this.openCount, audioTrack.openCount) || !Intrinsics.areEqual(this.album, audioTrack.album) || !Intrinsics.areEqual(this.premium, audioTrack.premium)) {
            return false;
        }
        return true;
    }

    public final Boolean getPremium() {
        return this.premium;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in constructor-parameter order, and each nullable
        // field adds 0 when null. name and id are dereferenced directly, relying on their
        // constructor null checks.
        int result = this.name.hashCode() * 31;
        Long timestamp = this.timestamp;
        int premiumHash = 0;
        int withTimestamp = (result + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        String albumId = this.albumId;
        int withAlbumId = withTimestamp + (albumId == null ? 0 : albumId.hashCode());
        String visibility = this.visibility;
        // Float.hashCode works from the float's bit pattern, which matches the Float.equals
        // comparison in equals.
        int withDuration = (((withAlbumId * 31) + (visibility == null ? 0 : visibility.hashCode())) * 31 + Float.hashCode(this.durationInSecs)) * 31;
        int withId = (withDuration + this.id.hashCode()) * 31;
        String artistId = this.artistId;
        int withArtistId = (withId + (artistId == null ? 0 : artistId.hashCode())) * 31;
        Long likeCount = this.likeCount;
        int withLikeCount = (withArtistId + (likeCount == null ? 0 : likeCount.hashCode())) * 31;
        Long openCount = this.openCount;
        int withOpenCount = (withLikeCount + (openCount == null ? 0 : openCount.hashCode())) * 31;
        AudioAlbumItem album = this.album;
        int withAlbum = (withOpenCount + (album == null ? 0 : album.hashCode())) * 31;
        Boolean premium = this.premium;
        if (premium != null) {
            premiumHash = premium.hashCode();
        }
        return withAlbum + premiumHash;
    }

    public String toString() {
        // Produces text such as AudioTrackItem(name=…, timestamp=…, …, premium=null), in which
        // null fields print as the word null.
        StringBuilder sb = new StringBuilder("AudioTrackItem(name=");
        sb.append(this.name);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", albumId=");
        sb.append(this.albumId);
        sb.append(", visibility=");
        sb.append(this.visibility);
        sb.append(", durationInSecs=");
        sb.append(this.durationInSecs);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", artistId=");
        sb.append(this.artistId);
        sb.append(", likeCount=");
        sb.append(this.likeCount);
        sb.append(", openCount=");
        sb.append(this.openCount);
        sb.append(", album=");
        sb.append(this.album);
        sb.append(", premium=");
        sb.append(this.premium);
        sb.append(')');
        return sb.toString();
    }
}
