/*
 * Describes one page of comments to fetch for a video: a start key, page size, sort order, video
 * id, parent comment id and language. Gson writes these under snake_case keys. Both constructors
 * go through the masked one. It first replaces each argument whose mask bit is set with its
 * default, and only then checks the non-null fields. So a null passed in a masked slot is allowed.
 */
package app.comment.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VideoCommentsRequestBody {
    /**
     * The only field allowed to be null. Null is also its default, and it is the one field
     * hashCode guards against null.
     */
    @SerializedName("start_key")
    private final String startKey;
    @SerializedName("page_size")
    private final int pageSize;
    @SerializedName("sort_by")
    private final String sortBy;
    @SerializedName("video_id")
    private final String videoId;
    @SerializedName("comment_parent_id")
    private final String parentId;
    @SerializedName("lan")
    private final String lan;
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoCommentsRequestBody)) {
            return false;
        }
        final VideoCommentsRequestBody videoCommentsRequestBody = (VideoCommentsRequestBody) other;
        if (!Intrinsics.areEqual(this.startKey, videoCommentsRequestBody.startKey)) {
            return false;
        }
        if (this.pageSize != videoCommentsRequestBody.pageSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sortBy, videoCommentsRequestBody.sortBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoId, videoCommentsRequestBody.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentId, videoCommentsRequestBody.parentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lan, videoCommentsRequestBody.lan)) {
            return false;
        }
        return true;
    }
    /**
     * Unlike the other strings, startKey is hashed with a null guard. pageSize enters the sum as
     * its raw int value.
     */
    public final int hashCode() {
        final String startKey = this.startKey;
        final int startKeyHash = startKey == null ? 0 : startKey.hashCode();
        final int pageSize = this.pageSize;
        final int sortByHash = this.sortBy.hashCode();
        final int videoIdHash = this.videoId.hashCode();
        final int parentIdHash = this.parentId.hashCode();
        final int lanHash = this.lan.hashCode();
        return ((((startKeyHash * 31 + pageSize) * 31 + sortByHash) * 31 + videoIdHash) * 31 + parentIdHash) * 31 + lanHash;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("VideoCommentsRequestBody(startKey=");
        sb.append(this.startKey);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", sortBy=");
        sb.append(this.sortBy);
        sb.append(", videoId=");
        sb.append(this.videoId);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", lan=");
        sb.append(this.lan);
        sb.append(')');
        return sb.toString();
    }
    // Each set bit of the mask replaces the matching argument with its default value.
    public VideoCommentsRequestBody(String startKey, int pageSize, String sortBy, String videoId, String parentId,
                                    String lan, final int defaults) {
        // Bits map to parameters in order: 0x1 startKey, 0x2 pageSize, 0x4 sortBy, 0x8 videoId,
        // 0x10 parentId, 0x20 lan. For example, a mask of 0x22 (34) keeps the given start key,
        // sort order, video id and parent id, but uses page size 10 and en-US.
        if ((defaults & 0x1) != 0x0) {
            startKey = null;
        }
        if ((defaults & 0x2) != 0x0) {
            pageSize = 10;
        }
        if ((defaults & 0x4) != 0x0) {
            sortBy = "date";
        }
        if ((defaults & 0x8) != 0x0) {
            videoId = "";
        }
        if ((defaults & 0x10) != 0x0) {
            parentId = "";
        }
        if ((defaults & 0x20) != 0x0) {
            lan = "en-US";
        }
        // Runs after the defaults are applied, so a null sortBy, videoId, parentId or lan only
        // fails when its bit is clear.
        Intrinsics.checkNotNullParameter(sortBy, "sortBy");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        Intrinsics.checkNotNullParameter(lan, "lan");
        this.startKey = startKey;
        this.pageSize = pageSize;
        this.sortBy = sortBy;
        this.videoId = videoId;
        this.parentId = parentId;
        this.lan = lan;
    }
    public VideoCommentsRequestBody() {
        // 63 is 0x3F, with all six bits set, so every placeholder argument is replaced. The result
        // has no start key, page size 10, sort by date, empty video and parent ids, and en-US.
        this(null, 0, null, null, null, null, 63);
    }
}
