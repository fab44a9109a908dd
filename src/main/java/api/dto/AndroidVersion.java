/*
 * Gson model for the object that carries the latest and minimum accepted Android version strings,
 * with equals, hashCode and toString over both. Nothing in the class assigns the fields, so they
 * hold whatever deserialization put there, or null.
 */
package api.dto;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class AndroidVersion {

    @SerializedName("latest_android_ver")
    private String latestVersion;
    @SerializedName("min_android_ver")
    private String minAcceptableVersion;

    // Getter methods
    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinAcceptableVersion() {
        return minAcceptableVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AndroidVersion)) {
            return false;
        } else {
            AndroidVersion other = (AndroidVersion) o;
            // Intrinsics.areEqual treats two nulls as equal, so the comparison works field by
            // field even when a version is missing.
            if (!Intrinsics.areEqual(this.latestVersion, other.latestVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.minAcceptableVersion, other.minAcceptableVersion)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // latestVersion is dereferenced directly, so hashing needs it non-null, while a null
        // minAcceptableVersion counts as 0. Example: latest "a" (hash 97) and min null give 97 *
        // 31 = 3007.
        int result = this.latestVersion.hashCode();
        result = result * 31 + (this.minAcceptableVersion == null ? 0 : this.minAcceptableVersion.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return
                StringConcatUtils.newStringBuilder("AndroidVersion(latestVersion=")
                        .append(this.latestVersion)
                        .append(", minAcceptableVersion=").append(this.minAcceptableVersion).append(')').toString();
    }
}
