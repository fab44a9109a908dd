/*
 * Holds the data part of the track-metadata reply: a stream url, a playable flag, a type and a DRM
 * token. Gson writes the final, null-initialised fields reflectively, so only parsed instances
 * carry values. type has no getter but still takes part in equals, hashCode and toString.
 */
package app.audio;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class GetTrackMetadataData {
    @SerializedName("type")
    private final String type = null;
    @SerializedName("drmToken")
    private final String drmToken = null;
    /**
     * playable is a boxed Boolean, so a reply without the flag leaves it null rather than false,
     * and callers must handle all three states.
     */
    @SerializedName("playable")
    private final Boolean playable = null;
    @SerializedName("url")
    private final String url = null;

    public final String getDrmToken() {
        return drmToken;
    }

    public final Boolean getPlayable() {
        return playable;
    }

    public final String getUrl() {
        return url;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GetTrackMetadataData))
            return false;

        GetTrackMetadataData target = (GetTrackMetadataData) o;
        // All four fields use the null-safe Intrinsics.areEqual, so an absent url or token on both
        // sides counts as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(url, target.url))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(playable, target.playable))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(type, target.type))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(drmToken, target.drmToken))
            return false;

        return true;
    }

    public int hashCode() {
        int i = 0;
        // Folds url, playable, type and drmToken with multiplier 31, nulls as 0: a url hash of 1
        // with the rest null gives ((1*31)*31)*31 = 29791.
        int j = (url == null ? 0 : url.hashCode()) * 31;
        Boolean value = this.playable;
        i = (j + (value == null ? 0 : value.hashCode())) * 31;
        String str = this.type;
        i = (i + (str == null ? 0 : str.hashCode())) * 31;
        str = drmToken;
        i += str == null ? 0 : str.hashCode();
        return i;
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("GetTrackMetadataData(url=").append(url)
                .append(", playable=").append(playable).append(", data=");
        sb.append(type).append(", drmToken=").append(drmToken).append(')');
        return sb.toString();
    }

}
