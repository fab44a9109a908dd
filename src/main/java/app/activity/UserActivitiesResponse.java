/*
 * Reply to the get-user-activities call. Gson fills the UserActivities payload from "data" and the
 * shared ResultDto from "result", and the class exposes both through getters with value equality
 * over the pair.
 */
package app.activity;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserActivitiesResponse {
    @SerializedName("data")
    private UserActivities data;
    @SerializedName("result")
    private ResultDto result;

    public final UserActivities getData() {
        return this.data;
    }

    public final ResultDto getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserActivitiesResponse)) {
            return false;
        }
        UserActivitiesResponse userActivitiesResponse = (UserActivitiesResponse) other;
        // Status is compared before payload; null-safe comparison makes two responses with absent
        // data equal when their results match.
        if (!Intrinsics.areEqual(this.result, userActivitiesResponse.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, userActivitiesResponse.data);
    }

    @Override
    public int hashCode() {
        // Hash is the result hash times 31 plus the payload hash, or plus 0 when data is null: a
        // result hash of 2 and null data give 62.
        int iHashCode = this.result.hashCode() * 31;
        UserActivities userActivities = this.data;
        return iHashCode + (userActivities == null ? 0 : userActivities.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sbNewStringBuilder = StringConcatUtils.newStringBuilder("GetUserActivitiesResponse(result=");
        sbNewStringBuilder.append(this.result);
        sbNewStringBuilder.append(", ");
        sbNewStringBuilder.append("data=");
        sbNewStringBuilder.append(this.data);
        sbNewStringBuilder.append(')');
        return sbNewStringBuilder.toString();
    }
}
