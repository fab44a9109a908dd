/*
 * Value pair of a sort id and the string resource id of its title, compared and hashed on both
 * fields.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;

public final class SortInfo {
    public final String id;
    public final int titleResId;

    public SortInfo(String id, int titleResId) {
        this.id = id;
        this.titleResId = titleResId;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortInfo)) {
            return false;
        }
        SortInfo sortInfo = (SortInfo) obj;
        return Intrinsics.areEqual(this.id, sortInfo.id) && this.titleResId == sortInfo.titleResId;
    }

    public int hashCode() {
        // For example, an id whose hash is h with titleResId 5 gives h*31+5.
        return (this.id.hashCode() * 31) + this.titleResId;
    }

    public String toString() {
        return "SortInfo(id=" + this.id + ", titleResId=" + this.titleResId + ")";
    }
}
