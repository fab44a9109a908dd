/*
 * Holds one channel as Gson reads it from the channel-details answer, each field taken from the
 * JSON key named in its SerializedName. The first constructor sets all eleven fields. The second
 * replaces any of them by a default, chosen by bits of a mask, and then calls the first.
 * toChannelInfo turns the object into a ChannelInfo with null strings made empty. equals, hashCode
 * and toString make instances compare, hash and print by their values.
 */
package detail;

import app.model.ChannelInfo;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Data of the get-channel-details answer: the channel with its counters and whether the user
 * follows it.
 */
public final class ChannelAction {
    /**
     * When Gson fills the object, a key missing from the JSON leaves an int at 0, a string at null
     * and isFollow false. That is why toChannelInfo guards the strings.
     */
    @SerializedName("total_video_count")
    private final int totalVideoCount;
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("follower_count")
    private final int followerCount;
    @SerializedName("icon_tile")
    private final String iconTile;
    @SerializedName("file_video_count")
    private final int fileVideoCount;
    @SerializedName("desc")
    private final String desc;
    @SerializedName("live_video_count")
    private final int liveVideoCount;
    @SerializedName("poster_url")
    private final String posterUrl;
    @SerializedName("is_follow")
    private final boolean isFollow;

    public ChannelAction(int totalVideoCount, String id, String name, String icon, int followerCount, String iconTile, int fileVideoCount, String desc, int liveVideoCount, String posterUrl, boolean isFollow) {
        this.totalVideoCount = totalVideoCount;
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.followerCount = followerCount;
        this.iconTile = iconTile;
        this.fileVideoCount = fileVideoCount;
        this.desc = desc;
        this.liveVideoCount = liveVideoCount;
        this.posterUrl = posterUrl;
        this.isFollow = isFollow;
    }

    // Bit 2^n set in mask replaces the (n+1)-th argument by its default: 0, "" or false.
    public ChannelAction(int totalVideoCount, String id, String name, String icon, int followerCount, String iconTile, int fileVideoCount, String desc, int liveVideoCount, String posterUrl, boolean isFollow, int mask) {
        // Example: mask 6 sets bits 2 and 4, so id and name become "" and every other argument is
        // kept. For isFollow, bit 1024 forces false; otherwise the given value stands.
        this((mask & 1) != 0 ? 0 : totalVideoCount, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : icon, (mask & 16) != 0 ? 0 : followerCount, (mask & 32) != 0 ? "" : iconTile, (mask & 64) != 0 ? 0 : fileVideoCount, (mask & 128) != 0 ? "" : desc, (mask & 256) != 0 ? 0 : liveVideoCount, (mask & 512) != 0 ? "" : posterUrl, (mask & 1024) == 0 && isFollow);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isFollow() {
        return this.isFollow;
    }

    /** The channel as the screens and the local store keep it; absent strings become "". */
    public final ChannelInfo toChannelInfo() {
        // The argument order differs from the field order: id, name, isFollow, totalVideoCount,
        // posterUrl, icon, iconTile, followerCount, desc, fileVideoCount, liveVideoCount. Ints and
        // the boolean pass through unchanged.
        return new ChannelInfo(orEmpty(this.id), orEmpty(this.name), this.isFollow, this.totalVideoCount, orEmpty(this.posterUrl), orEmpty(this.icon), orEmpty(this.iconTile), this.followerCount, orEmpty(this.desc), this.fileVideoCount, this.liveVideoCount);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelAction)) {
            return false;
        }
        ChannelAction o = (ChannelAction) other;
        // Compares all eleven fields, the strings null-safely. This must stay in step with
        // hashCode so that equal objects hash alike.
        return this.totalVideoCount == o.totalVideoCount && Objects.equals(this.id, o.id) && Objects.equals(this.name, o.name) && Objects.equals(this.icon, o.icon) && this.followerCount == o.followerCount && Objects.equals(this.iconTile, o.iconTile) && this.fileVideoCount == o.fileVideoCount && Objects.equals(this.desc, o.desc) && this.liveVideoCount == o.liveVideoCount && Objects.equals(this.posterUrl, o.posterUrl) && this.isFollow == o.isFollow;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.totalVideoCount, this.id, this.name, this.icon, this.followerCount, this.iconTile, this.fileVideoCount, this.desc, this.liveVideoCount, this.posterUrl, this.isFollow);
    }

    @Override
    public String toString() {
        // Prints only id, name, isFollow and two counters, so two unequal objects can print the
        // same.
        return "ChannelAction(id=" + this.id + ", name=" + this.name + ", isFollow=" + this.isFollow + ", followerCount=" + this.followerCount + ", totalVideoCount=" + this.totalVideoCount + ')';
    }
}
