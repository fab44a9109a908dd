package com.garbetor.syc.presentation.common.views;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equal only when key, type and content are all equal. Content is compared with equals, so two
 * different function instances make otherwise identical items unequal.
 */
public final class CollapsingLayout3ItemInfo {
    public final String key;
    public final CollapsingLayout3ItemType type;
    public final Function2<Composer, Integer, Unit> content;

    public CollapsingLayout3ItemInfo(String key, CollapsingLayout3ItemType type, Function2<? super Composer, ? super Integer, Unit> content) {
        this.key = key;
        this.type = type;
        this.content = (Function2<Composer, Integer, Unit>) content;
    }

    @Override
    public String toString() {
        return new StringBuilder("CollapsingLayout3ItemInfo(key=").append(this.key).append(", type=").append(this.type).append(", content=").append(this.content).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Same fields as equals, combined by multiplying by 31. Equal items therefore always hash
        // alike.
        return (((this.key.hashCode() * 31 + this.type.hashCode()) * 31) + this.content.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof CollapsingLayout3ItemInfo)) {
                return false;
            } else {
                CollapsingLayout3ItemInfo otherInfo = (CollapsingLayout3ItemInfo) other;
                return !Intrinsics.areEqual(this.key, otherInfo.key) ? false : (this.type != otherInfo.type ? false : Intrinsics.areEqual(this.content, otherInfo.content));
            }
        }
    }
}
