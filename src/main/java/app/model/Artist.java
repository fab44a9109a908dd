/*
 * Holds an artist's avatar, timestamp, id and name in immutable fields that Gson fills from the
 * JSON keys given in the annotations. equals, hashCode and toString are all value-based over those
 * four fields. A static block builds a sample instance into DEFAULT, while NONE holds null.
 */
package app.model;



import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;


public final class Artist {
    public static final Artist NONE = null;
    public static final Artist DEFAULT;
    @SerializedName("avatar")
    private final String avatar;
    @SerializedName("timestamp")
    private final Long timestamp;
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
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
        // Uses Kotlin's null-aware equality, so two null fields count as equal; every field
        // compared here also feeds hashCode, which keeps the hashes of equal objects equal.
        return Intrinsics.areEqual(this.avatar, artist.avatar) && Intrinsics.areEqual(this.timestamp, artist.timestamp) && Intrinsics.areEqual(this.id, artist.id) && Intrinsics.areEqual(this.name, artist.name);
    }

    public int hashCode() {
        int hashCode = this.avatar == null ? 0 : this.avatar.hashCode();
        int hashCode2 = this.timestamp == null ? 0 : this.timestamp.hashCode();
        // Folds avatar, timestamp, id and name in that order with multiplier 31, counting a null
        // avatar or timestamp as 0; with both null the result is id.hashCode() * 31 +
        // name.hashCode().
        return this.name.hashCode() + (((hashCode * 31) + hashCode2) * 31 + this.id.hashCode()) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Artist(avatar=");
        builder.append(this.avatar);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", name=");
        return builder.append(this.name).append(')').toString();
    }
}
