/*
 * Pairs a required user id with an optional uuid as an immutable value, with equality, hashing and
 * text built from both fields.
 */
package ph;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class UserIdUuid {
    public final String userId;
    public final String uuid;

    /**
     * Only userId is null-checked, so uuid may be null.
     */
    public UserIdUuid(String userId, String uuid) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.uuid = uuid;
    }

    public String toString() {
        StringBuilder builder = StringConcatUtils.newStringBuilder("UserIdUuid(userId=").append(this.userId).append(", uuid=");
        return builder.append(this.uuid).append(')').toString();
    }

    public int hashCode() {
        int result = this.userId.hashCode() * 31;
        // Gives userIdHash * 31 plus the uuid hash, or plus 0 when uuid is null.
        return (this.uuid == null ? 0 : this.uuid.hashCode()) + result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserIdUuid)) {
            return false;
        } else {
            UserIdUuid userIdUuid = (UserIdUuid) other;
            if (!Intrinsics.areEqual(this.userId, userIdUuid.userId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.uuid, userIdUuid.uuid);
            }
        }
    }
}
