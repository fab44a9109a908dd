/*
 * Immutable pairing of a CollapsingLayout3ItemInfo with its measured Placeable and a top offset,
 * with field-by-field equality and hash.
 */
package com.garbetor.syc.presentation.common.views;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceableInfo {
    public final CollapsingLayout3ItemInfo itemInfo;
    public final Placeable placeable;
    public final int top;

    // Bit 4 of defaultsMask selects the default top of 0.
    public PlaceableInfo(CollapsingLayout3ItemInfo itemInfo, Placeable placeable, int top, int defaultsMask) {
        // Only bit value 4 is tested: a mask of 4 or 5 gives top 0 whatever top was passed, while
        // a mask of 0 or 3 keeps the passed top.
        int resolvedTop = (defaultsMask & 4) != 0 ? 0 : top;
        this.itemInfo = itemInfo;
        this.placeable = placeable;
        this.top = resolvedTop;
    }

    /**
     * Takes top as given, with no defaults mask.
     */
    public PlaceableInfo(CollapsingLayout3ItemInfo itemInfo, Placeable placeable, int top) {
        this.itemInfo = itemInfo;
        this.placeable = placeable;
        this.top = top;
    }

    @Override
    public String toString() {
        return new StringBuilder("PlaceableInfo(itemInfo=").append(this.itemInfo).append(", placeable=").append(this.placeable).append(", top=").append(this.top).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Hashes itemInfo, placeable, then top with multiplier 31; itemInfo and placeable must be
        // non-null or this throws.
        return ((this.itemInfo.hashCode() * 31 + this.placeable.hashCode()) * 31 + this.top);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaceableInfo)) {
            return false;
        } else {
            PlaceableInfo otherInfo = (PlaceableInfo) other;
            return !Intrinsics.areEqual(this.itemInfo, otherInfo.itemInfo) ? false : (!Intrinsics.areEqual(this.placeable, otherInfo.placeable) ? false : this.top == otherInfo.top);
        }
    }
}
