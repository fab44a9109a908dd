/*
 * Pairs the followed and liked activity groups read from the "followed" and "liked" JSON keys,
 * each a UserActivityType. The object is immutable once built, and only liked has a getter.
 */
package app.activity;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserActivities {
    @SerializedName("followed")
    private final UserActivityType followed;
    @SerializedName("liked")
    private final UserActivityType liked;

    /**
     * Either argument may be null, since no null check is made here and equals, hashCode and
     * toString all handle null fields.
     */
    public UserActivities(UserActivityType followed, UserActivityType liked) {
        this.followed = followed;
        this.liked = liked;
    }

    public final UserActivityType getLiked() {
        return this.liked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserActivities)) {
            return false;
        }
        UserActivities userActivities = (UserActivities) other;
        // Followed is compared before liked; both use null-safe equality, which defers to
        // UserActivityType.equals for non-null values.
        if (!Intrinsics.areEqual(this.followed, userActivities.followed)) {
            return false;
        }
        return Intrinsics.areEqual(this.liked, userActivities.liked);
    }

    @Override
    public int hashCode() {
        UserActivityType followedType = this.followed;
        // Null groups hash as 0, so a followed hash of 3 with liked null yields 3*31+0 = 93.
        int iHashCode = (followedType == null ? 0 : followedType.hashCode()) * 31;
        UserActivityType likedType = this.liked;
        return iHashCode + (likedType != null ? likedType.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sbNewStringBuilder = StringConcatUtils.newStringBuilder("UserActivities(followed=");
        sbNewStringBuilder.append(this.followed);
        sbNewStringBuilder.append(", ");
        sbNewStringBuilder.append("liked=");
        sbNewStringBuilder.append(this.liked);
        sbNewStringBuilder.append(')');
        return sbNewStringBuilder.toString();
    }
}
