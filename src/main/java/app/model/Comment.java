/*
 * Represents one comment, with an optional replyUser marking whom it answers. Fixed data sits in
 * plain fields. Likes, reply count, owner flags, placeholder, expansion and visibility sit in
 * Compose state objects, so readers in a snapshot are notified when they change. The mask
 * constructor fills any selected argument with a default, giving each comment a fresh random key
 * and its own new state holders, and the no-argument constructor selects all seventeen. equals,
 * hashCode and toString cover every field, with the state fields taken as holder objects.
 */
package app.model;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.core.MutableTransitionState;
import kotlin.text.StringsKt;

public final class Comment {

    /**
     * Defaults to a random UUID string, so two comments built with default keys differ in key and
     * never compare equal.
     */
    public final String key;

    public final User user;

    public final String commentId;

    public final String content;

    public final long createdAt;

    public final String parentId;

    public final String status;

    public final String videoId;

    public final MutableState<Integer> likeCount;

    /**
     * likedByMe, totalReply, showPlaceholder and visible are non-final, so a holder can be
     * replaced by a new one rather than only having its value set. Code still holding the old
     * holder then sees no further updates.
     */
    public MutableState<Boolean> likedByMe;

    public MutableState<Integer> totalReply;

    public final MutableState<Boolean> repliedByOwner;

    public final MutableState<Boolean> likedByOwner;

    /**
     * Defaults to null, in which case getReplyPrefix returns an empty string.
     */
    public final User replyUser;

    public MutableState<Boolean> showPlaceholder;

    public final MutableState<Boolean> expanded;

    public MutableTransitionState<Boolean> visible;

    // Each set bit of mask replaces the matching argument with its default; otherwise the argument is kept.
    public Comment(String key, User user, String commentId, String content, long createdAt, String parentId, String status, String videoId, MutableState likeCount, MutableState likedByMe, MutableState totalReply, MutableState repliedByOwner, MutableState likedByOwner, User replyUser, MutableState showPlaceholder, MutableState expanded, MutableTransitionState visible, int mask) {
        if ((mask & 1) != 0) {
            // randomUUID gives a 36-character string of the form
            // xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx, so keys stay distinct across instances without
            // any shared counter.
            key = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(key, "randomUUID().toString()");
        }
        user = (mask & 2) != 0 ? new User(null, null, null, 7) : user;
        commentId = (mask & 4) != 0 ? "" : commentId;
        content = (mask & 8) != 0 ? "" : content;
        long created = (mask & 16) != 0 ? 0 : createdAt;
        String parent = (mask & 32) != 0 ? "" : parentId;
        status = (mask & 64) != 0 ? "pending" : status;
        videoId = (mask & 128) != 0 ? "" : videoId;
        // Each default holder is created fresh on every call and uses structural equality, so
        // setting a value equal to the current one (for example 3 over 3) does not count as a
        // change.
        MutableState likeCountState = (mask & 256) != 0 ? SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy()) : likeCount;
        MutableState likedByMeState = (mask & 512) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : likedByMe;
        MutableState totalReplyState = (mask & 1024) != 0 ? SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy()) : totalReply;
        MutableState repliedByOwnerState = (mask & 2048) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : repliedByOwner;
        MutableState likedByOwnerState = (mask & 4096) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : likedByOwner;
        replyUser = (mask & 8192) != 0 ? null : replyUser;
        MutableState showPlaceholderState = (mask & 16384) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : showPlaceholder;
        MutableState expandedState = (mask & 32768) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : expanded;
        MutableTransitionState visibleState;
        // The default visible holder is created with FALSE and then has its target state set to TRUE. It is not
        // built with TRUE directly.
        if ((mask & 65536) != 0) {
            visibleState = new MutableTransitionState<>(Boolean.FALSE);
            // Until a transition that observes this holder moves it, currentState stays FALSE
            // while targetState is TRUE.
            visibleState.setTargetState(Boolean.TRUE);
        } else {
            visibleState = visible;
        }
        // Defaults are applied before these checks, so a null argument passes only when its mask
        // bit is set. replyUser is the only reference field left unchecked.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(parent, "parentId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(likeCountState, "likeCount");
        Intrinsics.checkNotNullParameter(likedByMeState, "likedByMe");
        Intrinsics.checkNotNullParameter(totalReplyState, "totalReply");
        Intrinsics.checkNotNullParameter(repliedByOwnerState, "repliedByOwner");
        Intrinsics.checkNotNullParameter(likedByOwnerState, "likedByOwner");
        Intrinsics.checkNotNullParameter(showPlaceholderState, "showPlaceholder");
        Intrinsics.checkNotNullParameter(expandedState, "expanded");
        Intrinsics.checkNotNullParameter(visibleState, "visible");
        this.key = key;
        this.user = user;
        this.commentId = commentId;
        this.content = content;
        this.createdAt = created;
        this.parentId = parent;
        this.status = status;
        this.videoId = videoId;
        this.likeCount = likeCountState;
        this.likedByMe = likedByMeState;
        this.totalReply = totalReplyState;
        this.repliedByOwner = repliedByOwnerState;
        this.likedByOwner = likedByOwnerState;
        this.replyUser = replyUser;
        this.showPlaceholder = showPlaceholderState;
        this.expanded = expandedState;
        this.visible = visibleState;
    }

    // "@name: " for a reply, with "##" in the name shown as a space.
    public final String getReplyPrefix() {
        User replyUser = this.replyUser;
        if (replyUser != null) {
            // For example, a reply user named "a##b" yields "@a b: ". Every occurrence is
            // replaced, and the match is case-sensitive because ignoreCase is false.
            return new StringBuilder().append('@').append(StringsKt.replace(replyUser.name, "##", " ", false)).append(": ").toString();
        }
        return "";
    }

    public final String getContent() {
        return this.content;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final MutableState<Boolean> getExpanded() {
        return this.expanded;
    }

    public final MutableState<Integer> getLikeCount() {
        return this.likeCount;
    }

    public final MutableState<Boolean> getLikedByMe() {
        return this.likedByMe;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Comment)) {
            return false;
        }
        Comment comment = (Comment) obj;
        // The state fields are passed to areEqual as holder objects rather than through their
        // current values, so the holders' own equals decides. The check also covers key, so two
        // default-built comments are never equal.
        if (!Intrinsics.areEqual(this.key, comment.key) || !Intrinsics.areEqual(this.user, comment.user) || !Intrinsics.areEqual(this.commentId, comment.commentId) || !Intrinsics.areEqual(this.content, comment.content) || this.createdAt != comment.createdAt || !Intrinsics.areEqual(this.parentId, comment.parentId) || !Intrinsics.areEqual(this.status, comment.status) || !Intrinsics.areEqual(this.videoId, comment.videoId) || !Intrinsics.areEqual(this.likeCount, comment.likeCount) || !Intrinsics.areEqual(this.likedByMe, comment.likedByMe) || !Intrinsics.areEqual(this.totalReply, comment.totalReply) || !Intrinsics.areEqual(this.repliedByOwner, comment.repliedByOwner) || !Intrinsics.areEqual(this.likedByOwner, comment.likedByOwner) || !Intrinsics.areEqual(this.replyUser, comment.replyUser) || !Intrinsics.areEqual(this.showPlaceholder, comment.showPlaceholder) || !Intrinsics.areEqual(this.expanded, comment.expanded) || !Intrinsics.areEqual(this.visible, comment.visible)) {
            return false;
        }
        return true;
    }

    public final MutableState<Boolean> getShowPlaceholder() {
        return this.showPlaceholder;
    }

    public final MutableState<Integer> getTotalReply() {
        return this.totalReply;
    }

    public int hashCode() {
        // Uses the same 31-based fold in equals' field order. replyUser is the only field allowed
        // to be null, and it contributes 0 then.
        int hashCode = (this.user.hashCode() + (this.key.hashCode() * 31)) * 31;
        String commentId = this.commentId;
        int hash = ((hashCode + commentId.hashCode()) * 31 + this.content.hashCode()) * 31;
        long created = this.createdAt;
        // (int)(created ^ (created >>> 32)) is the Long.hashCode formula; for example, createdAt 0
        // contributes 0.
        int hash2 = ((((hash + ((int) (created ^ (created >>> 32)))) * 31 + this.parentId.hashCode()) * 31 + this.status.hashCode()) * 31 + this.videoId.hashCode()) * 31;
        // Though written inside-out, this still folds likeCount, likedByMe, totalReply and
        // repliedByOwner in that order.
        int hashCode2 = (this.repliedByOwner.hashCode() + ((this.totalReply.hashCode() + ((this.likedByMe.hashCode() + ((this.likeCount.hashCode() + hash2) * 31)) * 31)) * 31)) * 31;
        int withLikedByOwner = (this.likedByOwner.hashCode() + hashCode2) * 31;
        User replyUser = this.replyUser;
        int withReplyUser = (withLikedByOwner + (replyUser == null ? 0 : replyUser.hashCode())) * 31;
        int withPlaceholder = (this.showPlaceholder.hashCode() + withReplyUser) * 31;
        int withExpanded = (this.expanded.hashCode() + withPlaceholder) * 31;
        return this.visible.hashCode() + withExpanded;
    }

    public String toString() {
        // State fields are appended as holder objects, so the text shows whatever their toString
        // gives rather than the bare values.
        StringBuilder sb = new StringBuilder("Comment(key=");
        sb.append(this.key);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", commentId=");
        sb.append(this.commentId);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", videoId=");
        sb.append(this.videoId);
        sb.append(", likeCount=");
        sb.append(this.likeCount);
        sb.append(", likedByMe=");
        sb.append(this.likedByMe);
        sb.append(", totalReply=");
        sb.append(this.totalReply);
        sb.append(", repliedByOwner=");
        sb.append(this.repliedByOwner);
        sb.append(", likedByOwner=");
        sb.append(this.likedByOwner);
        sb.append(", replyUser=");
        sb.append(this.replyUser);
        sb.append(", showPlaceholder=");
        sb.append(this.showPlaceholder);
        sb.append(", expanded=");
        sb.append(this.expanded);
        sb.append(", visible=");
        sb.append(this.visible);
        sb.append(')');
        return sb.toString();
    }

    public final User getUser() {
        return this.user;
    }

    public Comment() {
        // Mask 131071 is 2^17 − 1, which sets all seventeen bits. That gives a random key, a User
        // built with mask 7, empty strings, status "pending" and createdAt 0. It also gives fresh
        // holders at FALSE or 0, a null replyUser, and a visible holder aimed at TRUE.
        this(null, null, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, 131071);
    }
}
