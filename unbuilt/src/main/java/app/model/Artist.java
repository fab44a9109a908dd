package app.model;

import format.TextFormatter;

import hashing.HashCodes;

import mk.h_2;

import serialization.JsonKey;

import unnamed.StringBuilders;

/**
 * Value type. equals and hashCode cover all four fields, so two artists with the same id but
 * different timestamps are unequal.
 */
public final class Artist {
    /**
     * NONE is a null reference, not an empty Artist.
     */
    public static final Artist NONE = null;
    /**
     * DEFAULT is a fixed sample artist built once at class load.
     */
    public static final Artist DEFAULT;
    @JsonKey("avatar")
    private final String avatar;
    @JsonKey("timestamp")
    private final Long timestamp;
    @JsonKey("id")
    private final String id;
    @JsonKey("name")
    private final String name;

    static {
        Artist artist = new Artist("https://share.cdn.example/us-east-1/u2a1c39f7d4356fd5528b9c375b7c5517d8a24538/avatar_en-US-db9f0e96-2ae3-4029-b3ef-92e66fd2062b-455.jpg.480.jpg", 1695503648711L, "Nli0yP241TpC3", "Example Ensemble");
        DEFAULT = artist;
    }

    public Artist(String avatar, Long timestamp, String id, String name) {
        this.avatar = avatar;
        this.timestamp = timestamp;
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Artist)) {
            return false;
        }
        Artist artist = (Artist) obj;
        return h_2.a(this.avatar, artist.avatar) && h_2.a(this.timestamp, artist.timestamp) && h_2.a(this.id, artist.id) && h_2.a(this.name, artist.name);
    }

    public int hashCode() {
        int hashCode = this.avatar == null ? 0 : this.avatar.hashCode();
        int hashCode2 = this.timestamp == null ? 0 : this.timestamp.hashCode();
        return this.name.hashCode() + HashCodes.accumulate(this.id, ((hashCode * 31) + hashCode2) * 31, 31);
    }

    /**
     * Output looks like Artist(avatar=..., timestamp=..., id=..., name=...).
     */
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("Artist(avatar=");
        builder.append(this.avatar);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", name=");
        return TextFormatter.appendAndBuild(builder, this.name, ')');
    }
}
