/*
 * Immutable left-edge and width pair, printed in dp, whose equality and hash agree on float bit
 * patterns.
 */
package com.garbetor.syc.presentation.common.views;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabPosition {
    public final float left;
    public final float width;

    /**
     * The marker argument is ignored; only left and width are stored.
     */
    public TabPosition(float left, float width, DefaultConstructorMarker marker) {
        this.left = left;
        this.width = width;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(left) * 31 + Float.floatToIntBits(width);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TabPosition)) {
            return false;
        } else if (Float.compare(left, ((TabPosition) other).left) != 0) {
            return false;
        } else {
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // the floatToIntBits hash.
            return Float.compare(width, ((TabPosition) other).width) == 0;
        }
    }

    @Override
    public String toString() {
        // right is derived as left plus width: left 10 and width 30 print as left=10.0.dp,
        // right=40.0.dp, width=30.0.dp.
        return new StringBuilder("TabPosition(left=").append(left).append(".dp, right=").append(left + width).append(".dp, width=").append(width).append(".dp").append(')').toString();
    }
}
