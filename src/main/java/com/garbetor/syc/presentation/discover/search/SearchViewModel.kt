/*
 * Keeps a stack of search queries in the state's currentQueries list and mirrors the top query's
 * title into currentSearchTitle. Pushes and pops run as Orbit intents, and each changes the list
 * in place before reducing the title from it.
 */
package com.garbetor.syc.presentation.discover.search

import androidx.lifecycle.ViewModel
import app.model.SearchQuery
import app.search.SearchViewModelState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class SearchViewModel: ViewModel(),
    ContainerHost<SearchViewModelState,Any> {

    override val container: Container<SearchViewModelState,Any> =
        container(SearchViewModelState()) { }

    /**
     * The query is appended to the list read from stateFlow, and the reduce then shows its title;
     * pushing A and then B shows B.
     */
    fun pushSearchQuery(q: SearchQuery) = intent {
        container.stateFlow.value.currentQueries.add(q)
        reduce {
            state.copy(
                currentSearchTitle = q.title
            )
        }
    }

    /**
     * Pops the newest query and shows the title of the one now on top. With A and B pushed, one
     * pop shows A and a second shows an empty title. At least one query must be present, since
     * removeLast throws on an empty list.
     */
    fun popSearchQuery() = intent {
        container.stateFlow.value.currentQueries.removeLast()
        if (container.stateFlow.value.currentQueries.isNotEmpty()) {
            reduce {
                state.copy(
                    currentSearchTitle = container.stateFlow.value.currentQueries.last().title
                )
            }
        } else {
            reduce {
                state.copy(
                    currentSearchTitle = ""
                )
            }
        }
    }

}
