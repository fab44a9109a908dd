/*
 * Gson wrapper that maps the JSON key version onto one AndroidVersion, and compares and hashes
 * instances by that nested object alone.
 */
package api.dto;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class AppVersionsDto {

    @SerializedName("version")
    private AndroidVersion android;

    // Getter methods
    public AndroidVersion getAndroid() {
        return android;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AppVersionsDto)) {
            return false;
        } else {
            AppVersionsDto other = (AppVersionsDto) o;
            if (!Intrinsics.areEqual(this.android, other.android)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Delegates straight to the nested AndroidVersion's hash, so android must be non-null here
        // even though equals accepts null.
        return this.android.hashCode();
    }

    @Override
    public String toString() {
        return StringConcatUtils.newStringBuilder("AppVersionsDto(android=").append(this.android).append(')').toString();
    }
}
