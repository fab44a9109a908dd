/*
 * Holds one immutable snapshot of search-titles screen state. The snapshot covers the shown
 * results, the current result list, the query, a delay value, the Job of the running search and a
 * language tag. The mask constructor fills in defaults for the parameters whose bits are set. copy
 * builds the next snapshot, keeping from the old one each field whose bit is set. Both use the
 * same bit per field: 1 searchTitles, 2 currentSearchTitles, 4 currentQuery, 8 searchDelay, 16
 * searchJob, 32 language. Every field is public, final and checked non-null except the primitive
 * delay.
 */
package app.search2;



import java.util.List;
import java.util.Objects;


import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.SearchTitle;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import unnamed.StringConcatUtils;

public final class SearchTitlesViewModelState {

    public final String currentQuery;
    public final List<SearchTitle> currentSearchTitles;
    public final String language;
    /**
     * Defaults to 300 through the mask constructor. No unit is set by this class.
     */
    public final long searchDelay;
    /**
     * Part of equality and hashing, so two states with different jobs never compare equal even if
     * all else matches.
     */
    public final Job searchJob;
    /**
     * Typed as List<Object>, unlike currentSearchTitles, so it can hold entries other than
     * SearchTitle.
     */
    public final List<Object> searchTitles;

    /**
     * Mask 63 = 1+2+4+8+16+32 sets every bit, so every field takes its default: empty lists, empty
     * query, a 300 delay, a job from JobKt.Job, and "en-US".
     */
    public SearchTitlesViewModelState() {
        this(null, null, null, 0L, null, null, 63);
    }

    public SearchTitlesViewModelState(List<Object> searchTitles, List<SearchTitle> currentSearchTitles,
                                      String currentQuery, long searchDelay, Job searchJob, String language) {
        // Any null reference argument throws here. language is reported under the name "lan".
        Intrinsics.checkNotNullParameter(searchTitles, "searchTitles");
        Intrinsics.checkNotNullParameter(currentSearchTitles, "currentSearchTitles");
        Intrinsics.checkNotNullParameter(currentQuery, "currentQuery");
        Intrinsics.checkNotNullParameter(searchJob, "searchJob");
        Intrinsics.checkNotNullParameter(language, "lan");

        this.searchTitles = searchTitles;
        this.currentSearchTitles = currentSearchTitles;
        this.currentQuery = currentQuery;
        this.searchDelay = searchDelay;
        this.searchJob = searchJob;
        this.language = language;
    }

    // Each set bit in mask picks the default value for the matching parameter.
    public SearchTitlesViewModelState(List searchTitles, List currentSearchTitles, String currentQuery,
                                      long searchDelay, Job searchJob, String language, int mask) {
        // With mask 8 only bit 8 is set, so searchDelay becomes 300 and every other argument is
        // used as passed. With mask 16 a new Job with no parent is made for this state alone.
        this((mask & 1) != 0 ? EmptyList.INSTANCE : searchTitles,
                (mask & 2) != 0 ? EmptyList.INSTANCE : currentSearchTitles,
                (mask & 4) != 0 ? "" : currentQuery,
                (mask & 8) != 0 ? 300L : searchDelay,
                (mask & 16) != 0 ? JobKt.Job((Job) null) : searchJob,
                (mask & 32) != 0 ? "en-US" : language);
    }

    // Each set bit in mask keeps the matching value of state.
    public static SearchTitlesViewModelState copy(SearchTitlesViewModelState state, List searchTitles,
                                                  List currentSearchTitles, String currentQuery, long searchDelay,
                                                  Job searchJob, String language, int mask) {
        // Each field is resolved on its own: mask 59 (63 minus 4) keeps every old value except
        // currentQuery, which takes the argument.
        String newLanguage = null;
        List<Object> newSearchTitles;
        if ((mask & 1) != 0) {
            newSearchTitles = state.searchTitles;
        } else {
            newSearchTitles = searchTitles;
        }
        List newCurrentSearchTitles;
        if ((mask & 2) != 0) {
            newCurrentSearchTitles = state.currentSearchTitles;
        } else {
            newCurrentSearchTitles = currentSearchTitles;
        }
        String newCurrentQuery;
        if ((mask & 4) != 0) {
            newCurrentQuery = state.currentQuery;
        } else {
            newCurrentQuery = currentQuery;
        }
        // The delay is a primitive, so it is picked without a null check.
        long newSearchDelay = (mask & 8) != 0 ? state.searchDelay : searchDelay;
        Job newSearchJob;
        if ((mask & 16) != 0) {
            newSearchJob = state.searchJob;
        } else {
            newSearchJob = searchJob;
        }
        if ((mask & 32) != 0) {
            newLanguage = state.language;
        } else {
            newLanguage = language;
        }
        Objects.requireNonNull(state);
        // The checks run on the chosen values. A null argument whose bit is set is ignored, but a
        // null argument whose bit is clear throws.
        Intrinsics.checkNotNullParameter(newSearchTitles, "searchTitles");
        Intrinsics.checkNotNullParameter(newCurrentSearchTitles, "currentSearchTitles");
        Intrinsics.checkNotNullParameter(newCurrentQuery, "currentQuery");
        Intrinsics.checkNotNullParameter(newSearchJob, "searchJob");
        Intrinsics.checkNotNullParameter(newLanguage, "lan");
        // Always returns a new state and leaves the given state unchanged.
        return new SearchTitlesViewModelState(newSearchTitles, newCurrentSearchTitles, newCurrentQuery,
                newSearchDelay, newSearchJob, newLanguage);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SearchTitlesViewModelState)) {
            return false;
        }
        SearchTitlesViewModelState state = (SearchTitlesViewModelState) obj;
        // Compares the six fields in declaration order of the constructor, the same order hashCode
        // folds them.
        if (!Intrinsics.areEqual(this.searchTitles, state.searchTitles)) return false;
        if (!Intrinsics.areEqual(this.currentSearchTitles, state.currentSearchTitles)) return false;
        if (!Intrinsics.areEqual(this.currentQuery, state.currentQuery)) return false;
        if (this.searchDelay != state.searchDelay) return false;
        if (!Intrinsics.areEqual(this.searchJob, state.searchJob)) return false;
        if (!Intrinsics.areEqual(this.language, state.language)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.searchTitles.hashCode() * 31;
        int hashCodes = (hashCode + this.currentSearchTitles.hashCode()) * 31;
        int currentQuery = (hashCodes + this.currentQuery.hashCode()) * 31;
        long j = this.searchDelay;
        // The long delay is folded as (int)(j ^ (j >>> 32)). For 300 that is just 300, since the
        // high half is zero.
        int hashCode2 = (this.searchJob.hashCode() + ((currentQuery + ((int) (j ^ (j >>> 32)))) * 31)) * 31;
        return this.language.hashCode() + hashCode2;
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("SearchTitlesViewModelState(searchTitles=");
        sb.append(this.searchTitles);
        sb.append(", currentSearchTitles=");
        sb.append(this.currentSearchTitles);
        sb.append(", currentQuery=");
        sb.append(this.currentQuery);
        sb.append(", searchDelay=");
        sb.append(this.searchDelay);
        sb.append(", searchJob=");
        sb.append(this.searchJob);
        // Prints language under the label "lan", matching the name used in the null checks.
        sb.append(", lan=");
        return sb.append(this.language).append(')').toString();
    }
}
