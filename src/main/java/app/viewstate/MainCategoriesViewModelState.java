/*
 * Holds an immutable snapshot of the main categories screen: a loading flag, the result items, an
 * error flag and a fetch status. A bitmask constructor substitutes defaults for selected fields,
 * and the no-argument constructor builds the state where all four take their defaults. Equals,
 * hashCode and toString cover all four fields.
 */
package app.viewstate;


import com.garbetor.syc.presentation.shared.category.FetchStatus;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import app.model.VideosResult;

public final class MainCategoriesViewModelState {
    public final boolean isLoading;
    public final List<VideosResult> items;
    public final boolean hasError;
    public final FetchStatus fetchStatus;

    // Each set bit in defaults selects the default value of the matching field.
    public MainCategoriesViewModelState(boolean isLoading, List<VideosResult> items, boolean hasError, FetchStatus fetchStatus, int defaults) {
        // Bit 1 isLoading, 2 items, 4 hasError, 8 fetchStatus; isLoading defaults to true, so a
        // default state starts out loading.
        if ((defaults & 1) != 0) {
            isLoading = true;
        }
        FetchStatus resolvedFetchStatus = fetchStatus;
        List<VideosResult> resolvedItems;
        if ((defaults & 2) != 0) {
            resolvedItems = EmptyList.INSTANCE;
        } else {
            resolvedItems = items;
        }
        if ((defaults & 4) != 0) {
            hasError = false;
        }
        if ((defaults & 8) != 0) {
            resolvedFetchStatus = FetchStatus.LOADING;
        }
        // These checks follow default substitution, so a null items or fetchStatus passes only
        // when bit 2 or 8 is set; otherwise construction fails.
        Intrinsics.checkNotNullParameter(resolvedItems, "items");
        Intrinsics.checkNotNullParameter(resolvedFetchStatus, "fetchStatus");
        this.isLoading = isLoading;
        this.items = resolvedItems;
        this.hasError = hasError;
        this.fetchStatus = resolvedFetchStatus;
    }

    public MainCategoriesViewModelState() {
        // 15 sets all four bits, giving isLoading true, an empty list, hasError false and LOADING;
        // each false or null argument passed here is overridden.
        this(false, null, false, null, 15);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainCategoriesViewModelState)) {
            return false;
        }
        MainCategoriesViewModelState other = (MainCategoriesViewModelState) obj;
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, other.items)) {
            return false;
        }
        if (this.hasError != other.hasError) {
            return false;
        }
        return this.fetchStatus == other.fetchStatus;
    }

    public int hashCode() {
        // Folds fields in the same order as equals, multiplying by 31 after each, and adds
        // fetchStatus last with no multiply.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = (result + this.items.hashCode()) * 31;
        result = (result + (this.hasError ? 1 : 0)) * 31;
        return this.fetchStatus.hashCode() + result;
    }


    public String toString() {
        return new StringBuilder("MainCategoriesViewModelState(isLoading=").append(this.isLoading).append(", items=").append(this.items)
                .append(", hasError=").append(this.hasError).append(", fetchStatus=").append(this.fetchStatus).append(')').toString();
    }
}
