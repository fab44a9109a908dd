/*
 * Gson wrapper that reads the user_profile object into a UserProfileDto, and compares and hashes
 * instances by that one field.
 */
package api.dto;

import account.dto.UserProfileDto;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class UserProfileData {

    @SerializedName("user_profile")
    private UserProfileDto userProfile;

    public UserProfileDto getUserProfile() {
        return userProfile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserProfileData)) return false;
        UserProfileData other = (UserProfileData) o;
        if (!Intrinsics.areEqual(this.userProfile, other.userProfile)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the profile's own, so userProfile must be non-null here, though equals
        // accepts null.
        return this.userProfile.hashCode();
    }

    @Override
    public String toString() {
        return StringConcatUtils.newStringBuilder("UserProfileData(userProfile=").append(this.userProfile).append(')').toString();
    }
}
