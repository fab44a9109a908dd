/*
 * Holds the fields of a new comment on a video as an immutable value. Gson writes each field under
 * the JSON key named by its @SerializedName. content, videoId and lan must be non-null. The parent
 * comment id and reply user id may be null, and equals, hashCode and toString all handle those
 * nulls.
 */
package app.comment.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AddCommentRequestBody {
    @SerializedName("content")
    private final String content;
    /**
     * May be null because the constructor does not check it. With Gson's default settings, a null
     * field is left out of the written JSON.
     */
    @SerializedName("comment_parent_id")
    private final String parentCommentId;
    @SerializedName("video_id")
    private final String videoId;
    @SerializedName("reply_user_id")
    private final String replyUserId;
    @SerializedName("lan")
    private final String lan;
    /**
     * Rejects a null content, videoId or lan through Intrinsics.checkNotNullParameter before any
     * field is assigned. An empty string passes these checks.
     */
    public AddCommentRequestBody(final String content, final String parentCommentId, final String videoId,
                                 final String replyUserId, final String lan) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(lan, "lan");
        this.content = content;
        this.parentCommentId = parentCommentId;
        this.videoId = videoId;
        this.replyUserId = replyUserId;
        this.lan = lan;
    }
    /**
     * Compares all five fields in declaration order with Intrinsics.areEqual, which treats two
     * nulls as equal. So two bodies that both have no parent id can still match.
     */
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddCommentRequestBody)) {
            return false;
        }
        final AddCommentRequestBody addCommentRequestBody = (AddCommentRequestBody) other;
        if (!Intrinsics.areEqual(this.content, addCommentRequestBody.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentCommentId, addCommentRequestBody.parentCommentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoId, addCommentRequestBody.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.replyUserId, addCommentRequestBody.replyUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lan, addCommentRequestBody.lan)) {
            return false;
        }
        return true;
    }
    /**
     * Combines the five field hashes by multiplying by 31 at each step. A null parent id or reply
     * id counts as 0, so those fields cannot throw. The required fields are hashed directly, which
     * relies on the constructor's null checks.
     */
    public final int hashCode() {
        final int contentHash = this.content.hashCode();
        final String parentCommentId = this.parentCommentId;
        final int parentCommentIdHash = parentCommentId == null ? 0 : parentCommentId.hashCode();
        final String videoId = this.videoId;
        final int videoIdHash = videoId.hashCode();
        final String replyUserId = this.replyUserId;
        final int replyUserIdHash = replyUserId == null ? 0 : replyUserId.hashCode();
        final int lanHash = this.lan.hashCode();
        return (((contentHash * 31 + parentCommentIdHash) * 31 + videoIdHash) * 31 + replyUserIdHash) * 31 + lanHash;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AddCommentRequestBody(content=");
        sb.append(this.content);
        sb.append(", parentCommentId=");
        sb.append(this.parentCommentId);
        sb.append(", videoId=");
        sb.append(this.videoId);
        sb.append(", replyUserId=");
        sb.append(this.replyUserId);
        sb.append(", lan=");
        sb.append(this.lan);
        sb.append(')');
        return sb.toString();
    }
    /**
     * Uses an empty content and video id, no parent or reply user, and en-US as the language. The
     * empty strings pass the non-null checks.
     */
    public AddCommentRequestBody() {
        this("", null, "", null, "en-US");
    }
}
