/*
 * Carries a single comment id that Gson reads from the comment_id key. The no-argument constructor
 * starts the id as an empty string. equals, hashCode and toString depend on that id alone, and
 * component1 exposes it for destructuring.
 */
package app.comment2;


import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CommentIdDto {

	@SerializedName("comment_id")
	private final String commentId;

	public CommentIdDto() {
		this.commentId = "";
	}

	public final String component1() {
		return this.commentId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CommentIdDto)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.commentId, ((CommentIdDto) obj).commentId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return this.commentId.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("CommentIDDto(commentId=");
		return stringBuilder.append(this.commentId).append(')').toString();
	}
}
