/*
 * Describes a channel with follow state and video and follower counts. It has a mask-driven
 * default constructor, a mask-driven static copy, and equals, hashCode and toString over every
 * field. Nine fields are public and reassignable, so callers can edit name, follow state or counts
 * in place. fileVideoCount and liveVideoCount are final and change only through copy. All six
 * string fields are null-checked on every construction path, while the booleans and ints need no
 * check.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelInfo {

    public String id;

    public String name;

    public boolean isFollow;

    /**
     * Stored on its own: nothing here derives it from fileVideoCount and liveVideoCount or checks
     * that the three agree.
     */
    public int totalVideoCount;

    public String posterUrl;

    public String icon;

    public String iconTile;

    public int followerCount;

    public String desc;

    /**
     * Final, unlike the fields above, so a new value for this or liveVideoCount needs a new
     * instance, for example through copy.
     */
    public final int fileVideoCount;

    public final int liveVideoCount;

    public ChannelInfo() {
        // Mask 2047 selects all eleven defaults: "" for the six strings, false for isFollow and 0
        // for the four counts.
        this(null, null, false, 0, null, null, null, 0, null, 0, 0, 2047);
    }

    public ChannelInfo(String id, String name, boolean isFollow, int totalVideoCount, String posterUrl, String icon, String iconTile, int followerCount, String desc, int fileVideoCount, int liveVideoCount) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(iconTile, "iconTile");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.id = id;
        this.name = name;
        this.isFollow = isFollow;
        this.totalVideoCount = totalVideoCount;
        this.posterUrl = posterUrl;
        this.icon = icon;
        this.iconTile = iconTile;
        this.followerCount = followerCount;
        this.desc = desc;
        this.fileVideoCount = fileVideoCount;
        this.liveVideoCount = liveVideoCount;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public ChannelInfo(String id, String name, boolean isFollow, int totalVideoCount, String posterUrl, String icon, String iconTile, int followerCount, String desc, int fileVideoCount, int liveVideoCount, int mask) {
        // Bits follow parameter order, from 1 (id) to 1024 (liveVideoCount). For example, mask 136
        // zeroes totalVideoCount (8) and followerCount (128) and keeps the rest as passed.
        id = (mask & 1) != 0 ? "" : id;
        name = (mask & 2) != 0 ? "" : name;
        boolean follow = (mask & 4) != 0 ? false : isFollow;
        int videoCount = (mask & 8) != 0 ? 0 : totalVideoCount;
        posterUrl = (mask & 16) != 0 ? "" : posterUrl;
        icon = (mask & 32) != 0 ? "" : icon;
        iconTile = (mask & 64) != 0 ? "" : iconTile;
        int followers = (mask & 128) != 0 ? 0 : followerCount;
        desc = (mask & 256) != 0 ? "" : desc;
        fileVideoCount = (mask & 512) != 0 ? 0 : fileVideoCount;
        liveVideoCount = (mask & 1024) != 0 ? 0 : liveVideoCount;
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(iconTile, "iconTile");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.id = id;
        this.name = name;
        this.isFollow = follow;
        this.totalVideoCount = videoCount;
        this.posterUrl = posterUrl;
        this.icon = icon;
        this.iconTile = iconTile;
        this.followerCount = followers;
        this.desc = desc;
        this.fileVideoCount = fileVideoCount;
        this.liveVideoCount = liveVideoCount;
    }

    // Set bits of mask take the value from channelInfo; clear bits take the passed argument.
    public static ChannelInfo copy(ChannelInfo channelInfo, String id, String name, boolean isFollow, int totalVideoCount, String posterUrl, String icon, String iconTile, int followerCount, String desc, int fileVideoCount, int liveVideoCount, int mask) {
        // For example, mask 1024 copies liveVideoCount from channelInfo and takes isFollow and the
        // other fields from the arguments.
        String newId = (mask & 1) != 0 ? channelInfo.id : id;
        // Mask 2047 yields a field-by-field duplicate of channelInfo whatever the arguments are.
        // Mask 0 builds purely from the arguments and never reads channelInfo.
        String newName = (mask & 2) != 0 ? channelInfo.name : name;
        boolean newIsFollow = (mask & 4) != 0 ? channelInfo.isFollow : isFollow;
        int newTotalVideoCount = (mask & 8) != 0 ? channelInfo.totalVideoCount : totalVideoCount;
        String newPosterUrl = (mask & 16) != 0 ? channelInfo.posterUrl : posterUrl;
        String newIcon = (mask & 32) != 0 ? channelInfo.icon : icon;
        String newIconTile = (mask & 64) != 0 ? channelInfo.iconTile : iconTile;
        int newFollowerCount = (mask & 128) != 0 ? channelInfo.followerCount : followerCount;
        String newDesc = (mask & 256) != 0 ? channelInfo.desc : desc;
        int newFileVideoCount = (mask & 512) != 0 ? channelInfo.fileVideoCount : fileVideoCount;
        int newLiveVideoCount = (mask & 1024) != 0 ? channelInfo.liveVideoCount : liveVideoCount;
        // These checks test the chosen values, so a null argument is accepted only when its bit
        // takes the field from channelInfo. The constructor below repeats the same checks.
        Intrinsics.checkNotNullParameter(newId, "id");
        Intrinsics.checkNotNullParameter(newName, "name");
        Intrinsics.checkNotNullParameter(newPosterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(newIcon, "icon");
        Intrinsics.checkNotNullParameter(newIconTile, "iconTile");
        Intrinsics.checkNotNullParameter(newDesc, "desc");
        return new ChannelInfo(newId, newName, newIsFollow, newTotalVideoCount, newPosterUrl, newIcon, newIconTile, newFollowerCount, newDesc, newFileVideoCount, newLiveVideoCount);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelInfo)) {
            return false;
        }
        ChannelInfo channelInfo = (ChannelInfo) obj;
        // All eleven fields take part, including the reassignable ones, so an instance edited in
        // place stops equaling a copy taken before the edit.
        if (!Intrinsics.areEqual(this.id, channelInfo.id) || !Intrinsics.areEqual(this.name, channelInfo.name) || this.isFollow != channelInfo.isFollow || this.totalVideoCount != channelInfo.totalVideoCount || !Intrinsics.areEqual(this.posterUrl, channelInfo.posterUrl) || !Intrinsics.areEqual(this.icon, channelInfo.icon) || !Intrinsics.areEqual(this.iconTile, channelInfo.iconTile) || this.followerCount != channelInfo.followerCount || !Intrinsics.areEqual(this.desc, channelInfo.desc) || this.fileVideoCount != channelInfo.fileVideoCount || this.liveVideoCount != channelInfo.liveVideoCount) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // isFollow adds 1 when true and 0 when false. Because the hash reads reassignable fields,
        // editing one while the object is a HashMap key or HashSet element leaves it filed under
        // its old hash.
        int hash = (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
        int followHash = this.isFollow ? 1 : 0;
        int hash2 = ((((((hash + followHash) * 31) + this.totalVideoCount) * 31 + this.posterUrl.hashCode()) * 31 + this.icon.hashCode()) * 31 + this.iconTile.hashCode()) * 31;
        return ((((hash2 + this.followerCount) * 31 + this.desc.hashCode()) * 31 + this.fileVideoCount) * 31) + this.liveVideoCount;
    }

    public String toString() {
        // Prints every field in declaration order. For the no-argument instance this begins
        // ChannelInfo(id=, name=, isFollow=false, totalVideoCount=0.
        StringBuilder sb = new StringBuilder("ChannelInfo(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", isFollow=");
        sb.append(this.isFollow);
        sb.append(", totalVideoCount=");
        sb.append(this.totalVideoCount);
        sb.append(", posterUrl=");
        sb.append(this.posterUrl);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", iconTile=");
        sb.append(this.iconTile);
        sb.append(", followerCount=");
        sb.append(this.followerCount);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", fileVideoCount=");
        sb.append(this.fileVideoCount);
        sb.append(", liveVideoCount=");
        return sb.append(this.liveVideoCount).append(')').toString();
    }
}
