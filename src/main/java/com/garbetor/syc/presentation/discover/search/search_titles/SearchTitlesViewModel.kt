/*
 * Debounces title searches over a Compose MutableState. Each non-blank query is stored, any
 * earlier pending job is cancelled, and a new job that waits searchDelay is launched and kept as
 * searchJob. Blank input and clearSearchQuery empty the query and titles and cancel that job.
 */
package com.garbetor.syc.presentation.discover.search.search_titles

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.FlowUtils
import app.search2.SearchTitlesViewModelState
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTitlesViewModel(
    flowUtils: FlowUtils?,
    dataStoreManager: AppDataStoreManager
) : ViewModel() {

    val state: MutableState<SearchTitlesViewModelState> = mutableStateOf(
        SearchTitlesViewModelState()
    )

    /**
     * Cancelling after the reset stops a delayed job started by earlier input from running its
     * body.
     */
    fun clearSearchQuery() {
        state.value = state.value.copy(
            currentSearchTitles = emptyList(),
            currentQuery = ""
        )

        state.value.searchJob.cancel()
    }

    fun setSearchQuery(string: String) {
        // Whitespace-only text counts as blank and clears the search.
        if (string.isBlank()) {
            clearSearchQuery()
            return
        }

        state.value = state.value.copy(
            currentQuery = string
        )

        // Only the last call within searchDelay outlives the wait. For example, typing three
        // letters quickly leaves a single live job.
        if (state.value.searchJob.isActive) {
            state.value.searchJob.cancel()
        }

        // The job is stored only after launch returns, so once the delay ends, searchJob refers to
        // this job unless a later call has replaced it.
        val job = viewModelScope.launch {
            delay(state.value.searchDelay)

            // no titles are loaded once the delay has passed
            if (state.value.searchJob.isActive) {
            }
        }

        state.value = state.value.copy(
            searchJob = job
        )
    }

}
