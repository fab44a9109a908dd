/*
 * Requests several videos at once by id, in a given language and with or without descriptions. The
 * value is immutable, and Gson writes it under lan, video_ids and with_desc. Both constructors
 * leave the language and id list non-null.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.EmptyList;

import com.google.gson.annotations.SerializedName;

public final class VideoGetByIdsRequest {
    @SerializedName("lan")
    private final String lan;
    @SerializedName("video_ids")
    private final List<String> videoIds;
    @SerializedName("with_desc")
    private final boolean withDesc;
    /**
     * Builds an empty request from Kotlin's shared empty list, an empty language string and no
     * descriptions. The null check on the list always passes here.
     */
    public VideoGetByIdsRequest() {
        final List<String> videoIds = (List) EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(videoIds, "videoIds");
        final String lan = "";
        this.lan = lan;
        this.videoIds = videoIds;
        this.withDesc = false;
    }
    public VideoGetByIdsRequest(final String lan, final List<String> videoIds, final boolean withDesc) {
        Intrinsics.checkNotNullParameter(lan, "lan");
        Intrinsics.checkNotNullParameter(videoIds, "videoIds");
        this.lan = lan;
        this.videoIds = videoIds;
        this.withDesc = withDesc;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoGetByIdsRequest)) {
            return false;
        }
        final VideoGetByIdsRequest videoGetByIdsRequest = (VideoGetByIdsRequest)other;
        return Intrinsics.areEqual(this.lan, videoGetByIdsRequest.lan) && Intrinsics.areEqual(this.videoIds, videoGetByIdsRequest.videoIds) && this.withDesc == videoGetByIdsRequest.withDesc;
    }
    /**
     * The flag adds 1 when true and 0 when false. For example, lan "a" (hash 97) with an empty
     * list (hash 1) and withDesc true gives (97 * 31 + 1) * 31 + 1 = 93249.
     */
    public final int hashCode() {
        final int lanHash = this.lan.hashCode();
        final int videoIdsHash = this.videoIds.hashCode();
        final int withDesc = this.withDesc ? 1 : 0;
        int withDescHash = 1;
        if (withDesc == 0) {
            withDescHash = withDesc;
        }
        return (lanHash * 31 + videoIdsHash) * 31 + withDescHash;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("VideoGetByIdsRequest(lan=");
        sb.append(this.lan);
        sb.append(", videoIds=");
        sb.append(this.videoIds);
        sb.append(", withDesc=");
        sb.append(this.withDesc);
        sb.append(')');
        return sb.toString();
    }
}
