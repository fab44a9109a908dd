/*
 * Carries a comment id and a like flag as an immutable value that Gson writes under comment_id and
 * is_like. Equality and hashing cover both fields.
 */
package app.comment.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LikeCommentRequestBody {
    @SerializedName("comment_id")
    private final String commentId;
    @SerializedName("is_like")
    private final boolean isLike;
    public LikeCommentRequestBody(final String commentId, final boolean isLike) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        this.commentId = commentId;
        this.isLike = isLike;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LikeCommentRequestBody)) {
            return false;
        }
        final LikeCommentRequestBody likeCommentRequestBody = (LikeCommentRequestBody)other;
        return Intrinsics.areEqual(this.commentId, likeCommentRequestBody.commentId) && this.isLike == likeCommentRequestBody.isLike;
    }
    /**
     * Maps the flag to 1 or 0 before combining it with the id hash. For example, commentId "a"
     * (hash 97) with isLike true gives 97 * 31 + 1 = 3008, and with false gives 3007.
     */
    public final int hashCode() {
        final int commentIdHash = this.commentId.hashCode();
        final boolean isLike = this.isLike;
        int likeHash = 0;
        if (isLike) {
            likeHash = 1;
        }
        return commentIdHash * 31 + likeHash;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LikeCommentRequestBody(commentId=");
        sb.append(this.commentId);
        sb.append(", isLike=");
        sb.append(this.isLike);
        sb.append(')');
        return sb.toString();
    }
    /**
     * Defaults to an empty id and a false flag.
     */
    public LikeCommentRequestBody() {
        this("", false);
    }
}
