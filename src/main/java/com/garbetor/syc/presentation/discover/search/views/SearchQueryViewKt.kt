/*
 * Builds a search screen that pairs a text field with a results grid, using three view models. The
 * query text is local Compose state, seeded once from the search view model's current query whose
 * slug matches the given slug. While results are hidden, edits send the text to the titles view
 * model. Submitting a different text hands a new SearchQuery to the caller. Input focus drives
 * visibility: onFocusChanged sets showResults to the inverse of focus. The results area then
 * crossfades between nothing, an empty-state message and a paged grid whose end triggers loadMore.
 */
package com.garbetor.syc.presentation.discover.search.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors as LocalColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts as LocalFonts
import com.garbetor.syc.presentation.discover.result.SearchResultViewModel
import com.garbetor.syc.presentation.discover.search.SearchViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover.views.SearchTextInput
import com.garbetor.syc.presentation.common.views.video_item.VideoItemView
import com.garbetor.syc.presentation.common.views.Shadow
import com.garbetor.syc.presentation.shared.ext.onBottomReachedGrid
import com.garbetor.syc.utils.hasLazyListScrolled
import com.garbetor.syc.presentation.discover.search.views.hasLazyListScrolled
import app.format.ScreenLayout as DeviceInfo
import app.model.SearchQuery

@Composable
fun SearchQueryView(
    searchTitlesViewModel: SearchTitlesViewModel,
    searchViewModel: SearchViewModel,
    searchResultsViewModel: SearchResultViewModel,
    onQuerySearch: (SearchQuery) -> Unit,
    onBack: () -> Unit,
    slug: String,
    bottomPadding: MutableState<Float>
) {
    val gridState = rememberLazyGridState()
    // The same gridState is handed to the LazyVerticalGrid below, so this hook watches the grid
    // actually shown; the block, given a buffer of 6, asks the results view model for the next
    // page.
    gridState.onBottomReachedGrid(buffer = 6) {
        searchResultsViewModel.loadMore()
    }

    val focusManager = LocalFocusManager.current
    val focusRequester = remember {
        FocusRequester()
    }

    val resultState by searchResultsViewModel.container.stateFlow.collectAsState()
    // Remembered without a key, so it is read once on first composition; later changes to
    // currentQueries or to slug do not refresh it. It is null when no current query has a matching
    // slug.
    val existingQuery = remember {
        searchViewModel.container.stateFlow.value.currentQueries.find { it.slug == slug }
    }

    // Starts from the matching query's title, or empty text when there is none; because it has no
    // key, a new slug does not reset what the user typed.
    var query by remember {
        mutableStateOf(
            TextFieldValue(
                existingQuery?.title ?: ""
            )
        )
    }

    // Keyed on Unit, so this runs once each time the view enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
        focusManager.clearFocus(force = true)

        // Seeds the results view model only while it has no videos and still reports loading, so
        // returning to a screen that already has results does not restart the search;
        // existingQuery may be null here.
        if (resultState.videos.isEmpty() && resultState.isLoading) {
            searchResultsViewModel.setSearchQuery(existingQuery)
        }

        // With a blank slug there is no prior search, so the focus requested above is released.
        if (slug.isBlank()) {
            focusRequester.freeFocus()
        }
    }

    // Also keyed on showResults, so hiding the results with text still present re-sends it. For
    // example, text "cats" with showResults going from true to false calls setSearchQuery("cats")
    // again.
    LaunchedEffect(key1 = query.text, key2 = resultState.showResults) {
        if (query.text.isNotBlank() && !resultState.showResults) {
            searchTitlesViewModel.setSearchQuery(query.text)
        }
    }

    LaunchedEffect(key1 = query.text) {
        // Clearing the field by editing, not only through onClear, also empties the title
        // suggestions.
        if (query.text.isBlank()) {
            searchTitlesViewModel.clearSearchQuery()
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column(
            modifier = Modifier.padding(top = 8.dp)
        ) {
            SearchTextInput(
                textState = query,
                onValueChange = { query = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onClear = {
                    query = query.copy(text = "")
                    searchTitlesViewModel.clearSearchQuery()
                    focusRequester.freeFocus()
                },
                onSearch = {
                    if (it != slug) {
                        // Only a text that differs from the current slug starts a new search. The
                        // SearchQuery gets the text as both of its first two arguments, plus null
                        // and 0.
                        searchTitlesViewModel.clearSearchQuery()
                        onQuerySearch(SearchQuery(it, it, null, 0))
                    } else {
                        // Resubmitting the current slug starts nothing; focus is cleared and then
                        // requested again instead.
                        focusManager.clearFocus(force = true)
                        focusRequester.requestFocus()
                    }
                },
                focusRequester = focusRequester,
                onBack = { onBack() },
                onFocusChanged = {
                    searchResultsViewModel.setShowResults(!it)
                }
            )

            Column {
                // When showResults is false nothing is drawn in this area, so the screen shows
                // only the input.
                Crossfade(targetState = resultState.showResults) { showView ->
                    if (showView) {
                        // The empty-state message needs both no videos and not loading. While a
                        // first load is pending, the grid branch runs and shows placeholders
                        // instead.
                        Crossfade(targetState = resultState.isLoading) { loading ->
                            if (resultState.videos.isEmpty() && !loading) {
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    Column(
                                        modifier = Modifier.align(Alignment.Center),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Image(
                                            painter = painterResource(R.drawable.syc_logo_part_1),
                                            contentDescription = null,
                                            modifier = Modifier.size(180.dp),
                                            alpha = 0.5f
                                        )
                                        Spacer(modifier = Modifier.height(16.dp))
                                        Text(
                                            text = stringResource(R.string.search_no_search_result),
                                            color = LocalColors.current.secondaryText,
                                            fontSize = 15.sp,
                                            fontFamily = LocalFonts.current.regular
                                        )
                                        // The tall spacer below the text lifts the centred
                                        // logo-and-message group above the middle of the screen.
                                        Spacer(modifier = Modifier.height(200.dp))
                                    }
                                }
                            } else {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                ) {
                                    // Phones get one column, and other devices use
                                    // gridColumns.value. On tablets the side inset comes from the
                                    // 16.dp content padding. On phones both that padding and the
                                    // column spacing are 0, and each item adds its own 16.dp start
                                    // and end padding instead.
                                    LazyVerticalGrid(
                                        columns = GridCells.Fixed(
                                            if (DeviceInfo.isPhone()) 1 else DeviceInfo.gridColumns.value
                                        ),
                                        modifier = Modifier
                                            .fillMaxSize(),
                                        state = gridState,
                                        contentPadding = PaddingValues(
                                            horizontal = if (DeviceInfo.isTablet()) 16.dp else 0.dp
                                        ),
                                        horizontalArrangement = Arrangement.spacedBy(
                                            if (DeviceInfo.isPhone()) 0.dp else 16.dp
                                        )
                                    ) {
                                        // Placeholder items while the results are loading
                                        if (loading) {
                                            // Six placeholders come before any real videos while
                                            // the first page loads.
                                            items(6) {
                                                shimmerItemContent()
                                            }
                                        }
                                        items(resultState.videos) { video ->
                                            VideoItemView(
                                                videoItem = video,
                                                modifier = Modifier.padding(
                                                    start = if (DeviceInfo.isPhone()) 16.dp else 0.dp,
                                                    end = if (DeviceInfo.isPhone()) 16.dp else 0.dp,
                                                    bottom = 8.dp
                                                ),
                                                showMetadata = true
                                            )
                                        }
                                        // During paging, six more placeholders follow the loaded
                                        // videos, so they appear where the next page will land.
                                        if (resultState.isLoadingMore) {
                                            items(6) {
                                                shimmerItemContent()
                                            }
                                        }
                                        // Spanning maxCurrentLineSpan puts this spacer on its own
                                        // full row in any column count. Its height is
                                        // bottomPadding.value read as dp, for example 56f gives
                                        // 56.dp. Reading the MutableState here recomposes the
                                        // spacer when the value changes.
                                        item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                                            Box(
                                                modifier = Modifier.height(
                                                    bottomPadding.value.dp
                                                )
                                            )
                                        }
                                    }
                                    // Placed after the grid in the same Box, the Shadow draws on
                                    // top of the grid, and only while hasLazyListScrolled reports
                                    // true for gridState.
                                    if (gridState.hasLazyListScrolled().value) Shadow()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
