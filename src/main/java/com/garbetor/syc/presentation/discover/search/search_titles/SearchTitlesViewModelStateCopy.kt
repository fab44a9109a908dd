package com.garbetor.syc.presentation.discover.search.search_titles

import app.model.SearchTitle
import app.search2.SearchTitlesViewModelState
import kotlinx.coroutines.Job

/** The copy the title search calls on its state (a Java class): fields not named keep their value. */
internal fun SearchTitlesViewModelState.copy(
    searchTitles: List<Any?>? = this.searchTitles,
    currentSearchTitles: List<SearchTitle>? = this.currentSearchTitles,
    currentQuery: String? = this.currentQuery,
    searchDelay: Long = this.searchDelay,
    searchJob: Job? = this.searchJob,
    language: String? = this.language,
): SearchTitlesViewModelState =
    SearchTitlesViewModelState(searchTitles, currentSearchTitles, currentQuery, searchDelay, searchJob, language)
