package com.garbetor.syc.presentation.discover.search

import app.model.SearchQuery
import app.search.SearchViewModelState

/** The copy the search view model calls on its state (a Java class): fields not named keep their value. */
internal fun SearchViewModelState.copy(
    isLoading: Boolean = this.isLoading,
    isLoadingSearchTitles: Boolean = this.isLoadingSearchTitles,
    currentSearchTitle: String? = this.currentSearchTitle,
    currentQueries: List<SearchQuery>? = this.currentQueries,
): SearchViewModelState = SearchViewModelState(isLoading, isLoadingSearchTitles, currentSearchTitle, currentQueries)
