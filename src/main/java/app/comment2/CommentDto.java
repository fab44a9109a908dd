/*
 * Holds one comment as received in JSON and turns it into the UI-side Comment model through
 * toModel. Gson fills each field from the snake_case key given by its SerializedName. The full
 * constructor rejects null for every reference field except replyUser, and the no-argument
 * constructor fills defaults through it. equals, hashCode and toString cover all thirteen fields.
 * copy$default builds a changed copy by taking each field either from a source instance or from
 * the arguments, chosen by a bit mask.
 */
package app.comment2;

import app.channel.status.UserDto;
import app.model.Comment;
import app.model.User;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.core.MutableTransitionState;
import com.google.gson.annotations.SerializedName;
import androidx.compose.runtime.SnapshotStateKt;

public final class CommentDto {

	@SerializedName("user")
	private final UserDto user;

	@SerializedName("comment_id")
	private final String commentId;

	@SerializedName("content")
	private final String content;

	@SerializedName("created_at")
	private final long createdAt;

	@SerializedName("parent_id")
	private final String parentId;

	@SerializedName("status")
	private final String status;

	@SerializedName("total_reply")
	private final int totalReply;

	@SerializedName("liked_by_owner")
	private final boolean likedByOwner;

	@SerializedName("replied_by_owner")
	private final boolean repliedByOwner;

	@SerializedName("like_count")
	private final int likeCount;

	@SerializedName("liked_by_me")
	private final boolean likedByMe;

	@SerializedName("video_id")
	private final String videoId;

	@SerializedName("reply_user")
	private final UserDto replyUser;

	public CommentDto() {
		// Delegates to the full constructor so its null checks still run. Strings start empty,
		// status starts as "pending", counts start at 0, flags start false and replyUser is null.
		this(new UserDto(null, null, null, 7), "", "", 0, "", "pending", 0, false, false, 0, false, "", null);
	}

	/**
	 * user is never null here because the constructor rejects it. replyUser is optional and maps
	 * to a null User. Each counter and flag is wrapped in its own MutableState, built from
	 * the value as received.
	 */
	public final Comment toModel() {
		User user = this.user.toUser();
		String commentId = this.commentId;
		String content = this.content;
		long createdAt = this.createdAt;
		String parentId = this.parentId;
		String status = this.status;
		// The structural equality policy means writing a value equal to the current one is not
		// treated as a change by Compose.
		MutableState likeCountState = SnapshotStateKt.mutableStateOf(this.likeCount, SnapshotStateKt.structuralEqualityPolicy());
		MutableState likedByMeState = SnapshotStateKt.mutableStateOf(this.likedByMe, SnapshotStateKt.structuralEqualityPolicy());
		MutableState repliedByOwnerState = SnapshotStateKt.mutableStateOf(this.repliedByOwner, SnapshotStateKt.structuralEqualityPolicy());
		MutableState likedByOwnerState = SnapshotStateKt.mutableStateOf(this.likedByOwner, SnapshotStateKt.structuralEqualityPolicy());
		MutableState totalReplyState = SnapshotStateKt.mutableStateOf(this.totalReply, SnapshotStateKt.structuralEqualityPolicy());
		String videoId = this.videoId;
		// A new transition state is created for each conversion and already sits at its target of
		// true, so no transition runs until something changes that target.
		MutableTransitionState mutableValue = new MutableTransitionState(Boolean.TRUE);
		UserDto userDto = this.replyUser;
		User replyUser = userDto != null ? userDto.toUser() : null;
		// The argument order differs from this class's field order: videoId comes right after
		// status, and totalReply sits between likedByMe and repliedByOwner. A new value must
		// therefore be placed by the Comment constructor's order.
		return new Comment(null, user, commentId, content, createdAt, parentId, status, videoId, likeCountState, likedByMeState, totalReplyState, repliedByOwnerState, likedByOwnerState, replyUser, null, null, mutableValue, 49153);
	}

	@Override
	public boolean equals(Object obj) {
		// Checks every field in declaration order and returns false at the first mismatch;
		// reference fields go through Intrinsics.areEqual, which also treats two nulls as equal.
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CommentDto)) {
			return false;
		}
		CommentDto commentDto = (CommentDto) obj;
		if (!Intrinsics.areEqual(this.user, commentDto.user)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.commentId, commentDto.commentId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.content, commentDto.content)) {
			return false;
		}
		if (this.createdAt != commentDto.createdAt) {
			return false;
		}
		if (!Intrinsics.areEqual(this.parentId, commentDto.parentId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.status, commentDto.status)) {
			return false;
		}
		if (this.totalReply != commentDto.totalReply) {
			return false;
		}
		if (this.likedByOwner != commentDto.likedByOwner) {
			return false;
		}
		if (this.repliedByOwner != commentDto.repliedByOwner) {
			return false;
		}
		if (this.likeCount != commentDto.likeCount) {
			return false;
		}
		if (this.likedByMe != commentDto.likedByMe) {
			return false;
		}
		if (!Intrinsics.areEqual(this.videoId, commentDto.videoId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.replyUser, commentDto.replyUser)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the usual 31-multiplier chain over the same fields equals checks, so equal DTOs
		// hash alike. The non-nullable references are hashed directly.
		int result = ((this.user.hashCode() * 31 + this.commentId.hashCode()) * 31 + this.content.hashCode()) * 31;
		long createdAt = this.createdAt;
		// The cast of createdAt ^ (createdAt >>> 32) folds the long the same way Long.hashCode
		// does. For example, createdAt = 1 gives 1, and 1L << 32 also gives 1.
		result = ((((result + ((int) (createdAt ^ (createdAt >>> 32)))) * 31 + this.parentId.hashCode()) * 31 + this.status.hashCode()) * 31 + this.totalReply) * 31;
		// Each boolean adds 1 for true and 0 for false before the next multiply by 31.
		result = (result + (this.likedByOwner ? 1 : 0)) * 31;
		result = ((result + (this.repliedByOwner ? 1 : 0)) * 31 + this.likeCount) * 31;
		result = (result + (this.likedByMe ? 1 : 0)) * 31;
		UserDto replyUser = this.replyUser;
		return (result + this.videoId.hashCode()) * 31 + (replyUser == null ? 0 : replyUser.hashCode());
	}

	@Override
	public String toString() {
		// Prints all fields in declaration order; nested UserDto values appear through their own
		// toString, and a null replyUser prints as null.
		StringBuilder stringBuilder = new StringBuilder("CommentDto(user=");
		stringBuilder.append(this.user);
		stringBuilder.append(", commentId=");
		stringBuilder.append(this.commentId);
		stringBuilder.append(", content=");
		stringBuilder.append(this.content);
		stringBuilder.append(", createdAt=");
		stringBuilder.append(this.createdAt);
		stringBuilder.append(", parentId=");
		stringBuilder.append(this.parentId);
		stringBuilder.append(", status=");
		stringBuilder.append(this.status);
		stringBuilder.append(", totalReply=");
		stringBuilder.append(this.totalReply);
		stringBuilder.append(", likedByOwner=");
		stringBuilder.append(this.likedByOwner);
		stringBuilder.append(", repliedByOwner=");
		stringBuilder.append(this.repliedByOwner);
		stringBuilder.append(", likeCount=");
		stringBuilder.append(this.likeCount);
		stringBuilder.append(", likedByMe=");
		stringBuilder.append(this.likedByMe);
		stringBuilder.append(", videoId=");
		stringBuilder.append(this.videoId);
		stringBuilder.append(", replyUser=");
		stringBuilder.append(this.replyUser);
		stringBuilder.append(')');
		return stringBuilder.toString();
	}

	/**
	 * The six checks throw before any field is assigned if user, commentId, content, parentId,
	 * status or videoId is null.
	 */
	public CommentDto(UserDto user, String commentId, String content, long createdAt, String parentId, String status, int totalReply, boolean likedByOwner, boolean repliedByOwner, int likeCount, boolean likedByMe, String videoId, UserDto replyUser) {
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(commentId, "commentId");
		Intrinsics.checkNotNullParameter(content, "content");
		Intrinsics.checkNotNullParameter(parentId, "parentId");
		Intrinsics.checkNotNullParameter(status, "status");
		Intrinsics.checkNotNullParameter(videoId, "videoId");
		this.user = user;
		this.commentId = commentId;
		this.content = content;
		this.createdAt = createdAt;
		this.parentId = parentId;
		this.status = status;
		this.totalReply = totalReply;
		this.likedByOwner = likedByOwner;
		this.repliedByOwner = repliedByOwner;
		this.likeCount = likeCount;
		this.likedByMe = likedByMe;
		this.videoId = videoId;
		this.replyUser = replyUser;
	}

	/**
	 * Bit 1 selects user, bit 2 commentId, and so on, doubling up to 4096 for replyUser. Example:
	 * mask 3 keeps the source's user and commentId and takes every other field, including content,
	 * from the arguments.
	 */
	public static CommentDto copy$default(CommentDto commentDto, UserDto user, String commentId, String content, long createdAt, String parentId, String status, int totalReply, boolean likedByOwner, boolean repliedByOwner, int likeCount, boolean likedByMe, String videoId, UserDto replyUser, int mask) {
		// Fields come from the source only when their mask bit is set;
		// otherwise they fall back to the passed values
		UserDto newUser = (mask & 1) != 0 ? commentDto.user : user;
		String newCommentId = (mask & 2) != 0 ? commentDto.commentId : commentId;
		String newContent = (mask & 4) != 0 ? commentDto.content : content;
		long newCreatedAt = (mask & 8) != 0 ? commentDto.createdAt : createdAt;
		String newParentId = (mask & 16) != 0 ? commentDto.parentId : parentId;
		String newStatus = (mask & 32) != 0 ? commentDto.status : status;
		int newTotalReply = (mask & 64) != 0 ? commentDto.totalReply : totalReply;
		boolean newLikedByOwner = (mask & 128) != 0 ? commentDto.likedByOwner : likedByOwner;
		boolean newRepliedByOwner = (mask & 256) != 0 ? commentDto.repliedByOwner : repliedByOwner;
		int newLikeCount = (mask & 512) != 0 ? commentDto.likeCount : likeCount;
		boolean newLikedByMe = (mask & 1024) != 0 ? commentDto.likedByMe : likedByMe;
		String newVideoId = (mask & 2048) != 0 ? commentDto.videoId : videoId;
		UserDto newReplyUser = (mask & 4096) != 0 ? commentDto.replyUser : replyUser;
		// A null taken from the arguments fails here, with the same parameter name the constructor
		// would report.
		Intrinsics.checkNotNullParameter(newUser, "user");
		Intrinsics.checkNotNullParameter(newCommentId, "commentId");
		Intrinsics.checkNotNullParameter(newContent, "content");
		Intrinsics.checkNotNullParameter(newParentId, "parentId");
		Intrinsics.checkNotNullParameter(newStatus, "status");
		Intrinsics.checkNotNullParameter(newVideoId, "videoId");
		return new CommentDto(newUser, newCommentId, newContent, newCreatedAt, newParentId, newStatus, newTotalReply, newLikedByOwner, newRepliedByOwner, newLikeCount, newLikedByMe, newVideoId, newReplyUser);
	}

	/**
	 * Destructuring accessor for commentId, the second constructor argument.
	 */
	public final String component2() {
		return this.commentId;
	}

	/**
	 * Destructuring accessor for likedByMe, the eleventh constructor argument.
	 */
	public final boolean component11() {
		return this.likedByMe;
	}
}
