/*
 * Immutable home screen state: loading, error and subscriber flags plus the list of categories.
 * Copies are made through copy$default with a bitmask, and isEmptyOrLoading combines two of the
 * fields into one answer for the screen. The no-argument constructor yields all flags false and an
 * empty category list.
 */
package app.videos;

import app.category.Category;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeState {
    public final boolean isLoading;
    public final boolean error;
    public final boolean isSubscriber;
    public final List<Category> categories;

    public HomeState() {
        // Mask 15 is 1+2+4+8, so all four fields take their defaults.
        this(false, false, false, null, 15);
    }

    /**
     * Bit 1 isLoading, 2 error, 4 isSubscriber and 8 categories each select that parameter's
     * default.
     */
    public HomeState(boolean isLoading, boolean error, boolean isSubscriber, List categories, int mask) {
        boolean newIsLoading = (mask & 1) != 0 ? false : isLoading;
        boolean newError = (mask & 2) != 0 ? false : error;
        boolean newIsSubscriber = (mask & 4) != 0 ? false : isSubscriber;
        List categoryList = null;
        if ((mask & 8) != 0) {
            categoryList = EmptyList.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(categoryList, "categories");
        this.isLoading = newIsLoading;
        this.error = newError;
        this.isSubscriber = newIsSubscriber;
        this.categories = categoryList;
    }

    /**
     * Full constructor that stores the four values as given.
     */
    public HomeState(boolean isLoading, boolean error, boolean isSubscriber, List<Category> categories) {
        this.isLoading = isLoading;
        this.error = error;
        this.isSubscriber = isSubscriber;
        this.categories = categories;
    }

    /**
     * True while loading or when there are no categories. For example, isLoading false with an
     * empty list still gives true. Because of short-circuiting, categories is not read while
     * loading.
     */
    public final boolean isEmptyOrLoading() {
        return this.isLoading || this.categories.isEmpty();
    }

    /**
     * Bit 1 keeps isLoading, 2 error, 4 isSubscriber and 8 categories from homeState, and a clear
     * bit takes the argument; the resulting list must be non-null.
     */
    public static HomeState copy$default(HomeState homeState, boolean isLoading, boolean error, boolean isSubscriber, List list, int mask) {
        if ((mask & 1) != 0) {
            isLoading = homeState.isLoading;
        }
        boolean newIsLoading = isLoading;
        if ((mask & 2) != 0) {
            error = homeState.error;
        }
        boolean newError = error;
        if ((mask & 4) != 0) {
            isSubscriber = homeState.isSubscriber;
        }
        boolean newIsSubscriber = isSubscriber;
        if ((mask & 8) != 0) {
            list = homeState.categories;
        }
        Objects.requireNonNull(homeState);
        Intrinsics.checkNotNullParameter(list, "categories");
        return new HomeState(newIsLoading, newError, newIsSubscriber, list);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeState)) {
            return false;
        }
        HomeState homeState = (HomeState) obj;
        return this.isLoading == homeState.isLoading && this.error == homeState.error && this.isSubscriber == homeState.isSubscriber && Intrinsics.areEqual(this.categories, homeState.categories);
    }

    public int hashCode() {
        // Folds the three flags as 1 or 0 with multiplier 31, then adds the categories hash.
        return this.categories.hashCode() + ((((((this.isLoading ? 1 : 0) * 31) + (this.error ? 1 : 0)) * 31) + (this.isSubscriber ? 1 : 0)) * 31);
    }

    public String toString() {
        return "HomeState(isLoading=" + this.isLoading + ", error=" + this.error + ", isSubscriber=" + this.isSubscriber + ", categories=" + this.categories + ")";
    }
}
