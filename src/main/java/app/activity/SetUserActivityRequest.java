/*
 * Immutable JSON body for setting one user activity. Gson writes the three strings under the keys
 * target_type, target_id and type, and the class gives value equality, hashing and a readable
 * string over the same three fields.
 */
package app.activity;



import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SetUserActivityRequest {
    @SerializedName("target_type")
    private final String targetType;
    @SerializedName("target_id")
    private final String targetId;
    @SerializedName("type")
    private final String type;

    /**
     * All three arguments are checked before any field is set, so a null argument throws and no
     * instance ever holds a null; hashCode relies on that.
     */
    public SetUserActivityRequest(String targetType, String targetId, String type) {
        Intrinsics.checkNotNullParameter(targetType, "targetType");
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(type, "type");
        this.targetType = targetType;
        this.targetId = targetId;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetUserActivityRequest)) {
            return false;
        }
        SetUserActivityRequest setUserActivityRequest = (SetUserActivityRequest) other;
        if (!Intrinsics.areEqual(this.targetType, setUserActivityRequest.targetType)) {
            return false;
        }
        if (Intrinsics.areEqual(this.targetId, setUserActivityRequest.targetId)) {
            return Intrinsics.areEqual(this.type, setUserActivityRequest.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the hashes with multiplier 31 in the order targetType, targetId, type: hashes 1, 2
        // and 3 give (1*31+2)*31+3 = 1026, so reordering the fields changes every hash.
        return this.type.hashCode() + (this.targetType.hashCode() * 31 + this.targetId.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sbNewStringBuilder = StringConcatUtils.newStringBuilder("SetUserActivityRequest(targetType=");
        sbNewStringBuilder.append(this.targetType);
        sbNewStringBuilder.append(", targetId=");
        sbNewStringBuilder.append(this.targetId);
        sbNewStringBuilder.append(", type=");
        return sbNewStringBuilder.append(this.type).append(')').toString();
    }
}
