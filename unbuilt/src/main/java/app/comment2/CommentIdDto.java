package app.comment2;

import text.TextFormatter;

import lang.Intrinsics;

import json.JsonKey;

/**
 * Holds only the comment id. The no-argument constructor sets it to an empty string, so it is not
 * null there and hashCode calls it directly.
 */
public final class CommentIdDto {

	@JsonKey("comment_id")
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
		return TextFormatter.appendAndClose(stringBuilder, this.commentId, ')');
	}
}
