/*
 * Wraps the id of a comment to delete as an immutable value that Gson writes under comment_id.
 * Equality, hashing and the text form all depend on that one id.
 */
package app.comment.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class DeleteCommentRequestBody {
    @SerializedName("comment_id")
    private final String commentId;
    /**
     * Rejects a null id but accepts an empty one.
     */
    public DeleteCommentRequestBody(final String commentId) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        this.commentId = commentId;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteCommentRequestBody)) {
            return false;
        }
        final DeleteCommentRequestBody deleteCommentRequestBody = (DeleteCommentRequestBody) other;
        return Intrinsics.areEqual(this.commentId, deleteCommentRequestBody.commentId);
    }
    public final int hashCode() {
        return this.commentId.hashCode();
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DeleteCommentRequestBody(commentId=");
        sb.append(this.commentId);
        sb.append(')');
        return sb.toString();
    }
    /**
     * Delegates with an empty id, which the non-null check lets through.
     */
    public DeleteCommentRequestBody() {
        this("");
    }
}
