/*
 * Holds one immutable snapshot of a discover screen: two flags, a category list, a map from string
 * keys to video lists, and a list of error strings. The five-argument constructor rejects null for
 * the three collections. The mask constructor and copy build new snapshots by choosing, per field,
 * between a given value and either a default or the old value. equals, hashCode and toString all
 * read the same five fields.
 */
package app.discover.state;

import app.category.Category;

import app.model.VideoItem;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoverPageState {
    public final boolean isLoading;
    public final boolean error;
    public final List<Category> categories;
    /**
     * Keys are strings; the constructor takes any Map whose values extend List<VideoItem> and
     * stores it under this type unchanged.
     */
    public final Map<String, List<VideoItem>> videos;
    public final List<String> categoryErrors;

    /**
     * Bits 1, 2, 4, 8 and 16 replace isLoading, error, categories, videos and categoryErrors with
     * their defaults: false, false, EmptyList, the result of kotlin.collections.MapsKt.emptyMap() and
     * EmptyList. The list and map arguments are never read. Bits 4, 8 and 16 must therefore be
     * set, or null reaches the non-null checks and throws.
     */
    public DiscoverPageState(boolean isLoading, boolean error, List list, Map map, List list2, int n) {
        this((n & 1) != 0 ? false : isLoading, (n & 2) != 0 ? false : error, (n & 4) != 0 ? EmptyList.INSTANCE : null, (n & 8) != 0 ? kotlin.collections.MapsKt.emptyMap() : null, (n & 16) != 0 ? EmptyList.INSTANCE : null);
    }

    /**
     * A set bit keeps the field from discoverPageState and a clear bit takes the argument, with
     * bit 0x1 for isLoading through 0x10 for categoryErrors. For example, n = 0x1E keeps every
     * field but isLoading, so copy(s, true, false, null, null, null, 0x1E) returns s with
     * isLoading set to true.
     */
    public static DiscoverPageState copy(final DiscoverPageState discoverPageState, final boolean b, final boolean b2, final List list, final Map map, List list2, final int n) {
        final boolean isLoading = (n & 0x1) != 0x0 ? discoverPageState.isLoading : b;
        final boolean error = (n & 0x2) != 0x0 ? discoverPageState.error : b2;
        final List categories = (n & 0x4) != 0x0 ? discoverPageState.categories : list;
        final Map videos = (n & 0x8) != 0x0 ? discoverPageState.videos : map;
        final List categoryErrors = (n & 0x10) != 0x0 ? discoverPageState.categoryErrors : list2;
        Objects.requireNonNull(discoverPageState);
        // These checks run on the chosen values, so a clear bit paired with a null collection
        // argument throws here before any state is built.
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(categoryErrors, "categoryErrors");
        return new DiscoverPageState(isLoading, error, categories, videos, categoryErrors);
    }

    public DiscoverPageState() {
        // Mask 31 sets all five bits, so the result has both flags false and empty collections.
        this(false, false, null, null, null, 31);
    }

    public DiscoverPageState(final boolean isLoading, final boolean error, final List<Category> categories, final Map<String, ? extends List<VideoItem>> videos, final List<String> categoryErrors) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(categoryErrors, "categoryErrors");
        this.isLoading = isLoading;
        this.error = error;
        this.categories = categories;
        // The cast goes through the raw Map type because the parameter's wildcard value type does
        // not convert directly to the field's type; no copy is made.
        this.videos = (Map<String, List<VideoItem>>)(Map)videos;
        this.categoryErrors = categoryErrors;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DiscoverPageState)) {
            return false;
        }
        final DiscoverPageState discoverPageState = (DiscoverPageState)o;
        return this.isLoading == discoverPageState.isLoading && this.error == discoverPageState.error && Intrinsics.areEqual(this.categories, discoverPageState.categories) && Intrinsics.areEqual(this.videos, discoverPageState.videos) && Intrinsics.areEqual(this.categoryErrors, discoverPageState.categoryErrors);
    }

    @Override
    public int hashCode() {
        final int isLoading = this.isLoading ? 1 : 0;
        final int error = this.error ? 1 : 0;
        // A 31-multiplier fold in field order; the collections' hashCode is called without null
        // checks because the constructor forbids null there.
        return (((isLoading * 31 + error) * 31 + this.categories.hashCode()) * 31 + this.videos.hashCode()) * 31 + this.categoryErrors.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DiscoverPageState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", categories=");
        sb.append((Object)this.categories);
        sb.append(", videos=");
        sb.append((Object)this.videos);
        sb.append(", categoryErrors=");
        sb.append((Object)this.categoryErrors);
        sb.append(')');
        return sb.toString();
    }
}
