/*
 * Immutable snapshot of search screen state: two loading flags, the current title and a list of
 * queries. New states come from copy$default, which takes each field either from its arguments or
 * from an existing state according to a bit mask. They also come from the mask constructor, which
 * fills masked arguments with defaults. Equality, hashing and toString cover all four fields.
 */
package app.search;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import app.model.SearchQuery;

public final class SearchViewModelState {
    public final String currentSearchTitle;
    public final List<SearchQuery> currentQueries;

    public final boolean isLoading;
    public final boolean isLoadingSearchTitles;

    public SearchViewModelState() {
        // Mask 15 sets all four bits, so a fresh state has isLoading and isLoadingSearchTitles
        // true, an empty title and a new empty ArrayList.
        this(false, false, null, null, 15);
    }

    /**
     * Takes all four values as given; copy$default builds its result through this constructor.
     */
    public SearchViewModelState(boolean isLoading, boolean isLoadingSearchTitles, String currentSearchTitle, List<SearchQuery> currentQueries) {
        this.isLoading = isLoading;
        this.isLoadingSearchTitles = isLoadingSearchTitles;
        this.currentSearchTitle = currentSearchTitle;
        this.currentQueries = currentQueries;
    }

    public static SearchViewModelState copy$default(SearchViewModelState state, boolean isLoading, boolean isLoadingSearchTitles, String currentSearchTitle, List list, int mask) {
        // Bits 1, 2, 4 and 8 keep isLoading, isLoadingSearchTitles, currentSearchTitle and
        // currentQueries from state. For example, mask 12 copies the title and queries and takes
        // both flags from the arguments.
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }
        if ((mask & 2) != 0) {
            isLoadingSearchTitles = state.isLoadingSearchTitles;
        }
        if ((mask & 4) != 0) {
            currentSearchTitle = state.currentSearchTitle;
        }
        if ((mask & 8) != 0) {
            list = state.currentQueries;
        }
        Objects.requireNonNull(state);
        // The title and list must be non-null, whether they came from the arguments or from state.
        Intrinsics.checkNotNullParameter(currentSearchTitle, "currentSearchTitle");
        Intrinsics.checkNotNullParameter(list, "currentQueries");
        return new SearchViewModelState(isLoading, isLoadingSearchTitles, currentSearchTitle, list);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public SearchViewModelState(boolean isLoading, boolean isLoadingSearchTitles, String currentSearchTitle, List list, int mask) {
        // A masked flag becomes true here, not false.
        if ((mask & 1) != 0) {
            isLoading = true;
        }

        if ((mask & 2) != 0) {
            isLoadingSearchTitles = true;
        }

        if ((mask & 4) != 0) {
            currentSearchTitle = "";
        }

        if ((mask & 8) != 0) {
            // Each defaulted state gets its own new list, so two default states never share one.
            list = new ArrayList();
        }
        Intrinsics.checkNotNullParameter(currentSearchTitle, "currentSearchTitle");
        Intrinsics.checkNotNullParameter(list, "currentQueries");
        this.isLoading = isLoading;
        this.isLoadingSearchTitles = isLoadingSearchTitles;
        this.currentSearchTitle = currentSearchTitle;
        this.currentQueries = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchViewModelState)) {
            return false;
        }
        SearchViewModelState searchViewModels = (SearchViewModelState) obj;
        if (this.isLoading != searchViewModels.isLoading) {
            return false;
        }
        if (this.isLoadingSearchTitles != searchViewModels.isLoadingSearchTitles) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentSearchTitle, searchViewModels.currentSearchTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentQueries, searchViewModels.currentQueries)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combined as ((isLoading * 31 + isLoadingSearchTitles) * 31 + title hash) * 31 + list
        // hash, counting true as 1.
        int hash = (this.isLoading ? 1 : 0) * 31;
        int hash2 = (hash + (this.isLoadingSearchTitles ? 1 : 0)) * 31;
        int combined = (hash2 + this.currentSearchTitle.hashCode()) * 31;
        return this.currentQueries.hashCode() + combined;
    }

    @Override
    public String toString() {
        return new StringBuilder("SearchViewModelState(isLoading=").append(this.isLoading)
                .append(", isLoadingSearchTitles=").append(this.isLoadingSearchTitles)
                .append(", currentSearchTitle=").append(this.currentSearchTitle)
                .append(", currentQueries=").append(this.currentQueries).append(')').toString();
    }
}
