/*
 * Immutable record of one laid-out item's id, key, type, height and top offset, compared field by
 * field.
 */
package com.garbetor.syc.presentation.common.views;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutItemInfo {
    public final String id;
    public final String key;
    public final CollapsingLayout3ItemType type;
    public final int height;
    public final int top;

    public LayoutItemInfo(String id, String key, CollapsingLayout3ItemType type, int height, int top) {
        this.id = id;
        this.key = key;
        this.type = type;
        this.height = height;
        this.top = top;
    }

    @Override
    public String toString() {
        return new StringBuilder("LayoutItemInfo(id=").append(this.id).append(", key=").append(this.key).append(", type=").append(this.type).append(", height=").append(this.height).append(", top=").append(this.top).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order id, key, type, height, top with multiplier 31; id, key and
        // type must be non-null or this throws. Example: if the three object hashes are 0, height
        // 1 and top 0 give 31.
        return ((((((this.id.hashCode() * 31 + this.key.hashCode()) * 31 + this.type.hashCode()) * 31) + this.height) * 31) + this.top);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LayoutItemInfo)) {
            return false;
        } else {
            LayoutItemInfo otherInfo = (LayoutItemInfo) other;
            // Checks id, key, type, height and top in order and stops at the first difference; the
            // enum type is compared by identity.
            return !Intrinsics.areEqual(this.id, otherInfo.id) ? false : (!Intrinsics.areEqual(this.key, otherInfo.key) ? false : (this.type != otherInfo.type ? false : (this.height != otherInfo.height ? false : this.top == otherInfo.top)));
        }
    }
}
