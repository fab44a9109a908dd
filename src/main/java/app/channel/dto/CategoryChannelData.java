/*
 * Holds the category list that Gson reads from the "list" JSON key and makes sure it is non-null
 * after construction, falling back to the shared empty list. Equality, hash code and string form
 * all come from that one list.
 */
package app.channel.dto;

import app.category.Category;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class CategoryChannelData {
    @SerializedName("list")
    private final List<Category> list;

    public CategoryChannelData() {
        EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(emptyList, "list");
        this.list = emptyList;
    }

    /**
     * Bit 1 of i swaps the given list for the empty list. With the bit clear the given list is
     * kept, and a null list fails the not-null check. HomeGetMainCategoriesResponse calls this
     * with (null, 1), which yields an empty list.
     */
    public CategoryChannelData(List list, int i) {
        List emptyList = list;
        if ((i & 1) != 0) {
            emptyList = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(emptyList, "list");
        this.list = emptyList;
    }

    public final List<Category> getList() {
        return this.list;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryChannelData)) {
            return false;
        }
        CategoryChannelData categoryChannelData = (CategoryChannelData) other;
        if (!Intrinsics.areEqual(this.list, categoryChannelData.list)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.list.hashCode();
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("CategoryChannelData(list=");
        sb.append(this.list);
        sb.append(')');
        return sb.toString();
    }
}
