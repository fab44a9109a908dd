/*
 * Renders a discover screen with a search entry button on top of a pull-to-refresh vertical list,
 * where each category has a header row and a horizontal carousel of video cards. DiscoverView
 * reads the loading flag, error flag, categories, per-category videos and failed category ids from
 * the view model's state. Pull to refresh and the retry buttons call loadData, and taps on a
 * header call openCategory. The card width and minimum card height are worked out from the screen
 * layout, the language and the font scale, so placeholder cards and real cards take up the same
 * space.
 */
package com.garbetor.syc.presentation.discover2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import catalog.Category
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.Center
import com.garbetor.syc.presentation.common.views.SYTextButton
import com.garbetor.syc.presentation.common.views.Shadow
import com.garbetor.syc.presentation.common.views.video_item.VideoItemPlaceholder
import com.garbetor.syc.presentation.common.views.video_item.VideoItemView
import com.garbetor.syc.presentation.discover.views.DiscoverSearchInputButton
import com.garbetor.syc.presentation.shared.video_post_detail.views.ErrorView
import com.garbetor.syc.utils.customClickable
import com.garbetor.syc.utils.localizedString as localizedStringResource
import com.garbetor.syc.utils.rememberLazyListScrolledState as rememberIsScrolled
import language.LanguageHelper
import app.format.ScreenLayout
import java.lang.ref.WeakReference

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DiscoverView(
    viewModel: DiscoverPageViewModel,
    onNavigateToSearch: () -> Unit,
    bottomPadding: State<Float>
) {

    val lazyListState = rememberLazyListState()
    // The reference is reassigned on every recomposition, so the view model always holds the
    // current list state. Because it is a WeakReference, it does not stop that state from being
    // garbage collected.
    viewModel.lazyListStateRef = WeakReference<LazyListState>(lazyListState)
    // Reading value here subscribes this composable to the refresh flag, so the indicator below
    // recomposes when the flag changes.
    val isPullRefreshing = viewModel.isRefreshing.value
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isPullRefreshing,
        onRefresh = {
            viewModel.isRefreshing.value = true
            viewModel.loadData(true)
        }

    )

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // zIndex 1 together with an opaque background draws the button above its sibling in this
        // Column.
        DiscoverSearchInputButton(
            modifier = Modifier
                .background(LocalSYColors.current.background)
                .fillMaxWidth()
                .zIndex(1f)
                .padding(horizontal = 16.dp),
            onClick = onNavigateToSearch
        )

        Spacer(modifier = Modifier.height(8.dp))

        val state = viewModel.state

        // Loading is checked before error, so the spinner wins if both flags are set.
        if (state.isLoading)  {
            Center {
                CircularProgressIndicator()
            }
        } else if (state.isError) {
            Center {
                ErrorView {
                    viewModel.loadData(true)
                }
            }
        } else {
            // Card width depends on the screen class and is capped at 350dp
            val cardWidth = remember {
                // The remember call has no keys, so the width is computed once and kept across
                // recompositions.
                if (ScreenLayout.isTablet()) {
                    // For a tablet with a 800dp screen width, 800 / 1.3 gives about 615dp, which
                    // is capped to 350dp.
                    val tabletCardWidth = (ScreenLayout.screenWidth.value.value / 1.3f).dp
                    tabletCardWidth.coerceAtMost(350.dp)
                } else {
                    // For a phone with a 400dp screen width, 400 / 2.5 gives 160dp, which stays
                    // under the cap.
                    val phoneCardWidth = (ScreenLayout.screenWidth.value.value / 2.5f).dp
                    phoneCardWidth.coerceAtMost(350.dp)
                }
            }

            val context = LocalContext.current
            // Example: a non "zh-" language tag at font scale 1.3 gives 264 + 0.3 * 64 = 283.2dp.
            // A "zh-" tag at scale 1.0 gives 270dp. A scale below 1 lowers the height.
            val fontAdjustedTitleHeight =
                (if (LanguageHelper.getLanguage(context).tag.startsWith("zh-")) 270 else 264) +
                    (LocalConfiguration.current.fontScale - 1) * 64f

            // weight(1f) gives the list the height left in the Column after the search button and
            // the spacers.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .pullRefresh(pullRefreshState)
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState
                ) {
                    topPaddingItem()
                    // The item keys come from category ids, so ids must be unique. A repeated id
                    // would give duplicate keys, and LazyColumn rejects those.
                    viewModel.state.categories.forEach { category ->
                        item(key = "cat-${category.id}-top-padding") {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        item(key = "cat-${category.id}") {
                            CategoryHeader(viewModel, category)
                        }
                        item(key = "cat-${category.id}-carousel") {
                            // Only the carousel of a failed category is replaced. Its header still
                            // shows, and the error box keeps a fixed 250dp height.
                            if (viewModel.state.failedCategoryIds.contains(category.id)) {
                                Center(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(250.dp)
                                ) {
                                    ErrorView {
                                        // This per-category retry passes false, while the
                                        // full-screen error and pull refresh pass true.
                                        viewModel.loadData(false)
                                    }
                                }
                            } else {
                                LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
                                    // A missing entry and an empty list are handled the same way.
                                    // Both show the ten placeholders, so a category with no videos
                                    // looks like one that is still loading.
                                    val videos = viewModel.state.videosByCategory[category.id] ?: emptyList()
                                    if (videos.isEmpty()) {
                                        // Placeholders while the category's videos are not there yet
                                        items(10) {
                                            Box(
                                                modifier = Modifier
                                                    .padding(horizontal = 8.dp)
                                                    .width(cardWidth)
                                                    .defaultMinSize(minHeight = fontAdjustedTitleHeight.dp)
                                            ) {
                                                VideoItemPlaceholder(false, Modifier.fillMaxWidth())
                                            }
                                        }
                                    } else {
                                        // Each LazyRow has its own key scope, so video ids only
                                        // need to be unique within one category.
                                        items(videos, key = { "itm-${category.id}-${it.id}" }) { video ->
                                            Box(
                                                modifier = Modifier
                                                    .padding(horizontal = 8.dp)
                                                    .width(cardWidth)
                                                    .defaultMinSize(minHeight = fontAdjustedTitleHeight.dp)
                                            ) {
                                                VideoItemView(video, Modifier.fillMaxWidth(), true, false, false, 2)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    item(key = "bottom-padding") {
                        // A negative bottom padding is clamped to zero before the extra 24dp is
                        // added. For example, 56 gives an 80dp spacer and -10 gives 24dp.
                        Spacer(modifier = Modifier.height((bottomPadding.value.coerceAtLeast(0f) + 24).dp))
                    }
                }

                // The indicator comes after the LazyColumn in the Box, so it is drawn on top of
                // the list and aligned to its top edge.
                PullRefreshIndicator(
                    refreshing = viewModel.isRefreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )

                // The shadow is composed only while the scroll helper's state is true for this
                // list.
                if (rememberIsScrolled(lazyListState).value) {
                    Shadow()
                }
            }
        }

    }
}


/**
 * Draws a category title row in which both the whole row and the "see all" button call
 * openCategory with the same category. A null title shows as empty text, and a long title is cut
 * to one line with an ellipsis.
 */
@Composable
fun CategoryHeader(viewModel: DiscoverPageViewModel, category: Category) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalSYColors.current.background)
            .customClickable(showRipple = true, onClick = {
                viewModel.openCategory(category)
            })
            .padding(top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = category.title ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            color = LocalSYColors.current.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        SYTextButton(
            text = localizedStringResource(R.string.see_all),
            icon = null,
            height = 30.dp,
            textColor = LocalSYColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            backgroundColor = Color.Transparent,
            onClick = {
                viewModel.openCategory(category)
            }
        )
    }
}

/**
 * Adds a zero-height first item with the fixed key "topPadding". Together with the bottom spacer,
 * this means the list always has items, even when there are no categories.
 */
private fun LazyListScope.topPaddingItem() {
    item(key = "topPadding") {
        Spacer(modifier = Modifier.height(0.dp))
    }
}
