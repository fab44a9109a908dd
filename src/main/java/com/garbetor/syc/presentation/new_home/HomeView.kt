/*
 * Composes the home screen: a notification bar, then either a retry error view or a scrollable row
 * of category pills above a horizontal pager whose pages are the view model's categories, all
 * inside a pull-to-refresh box. HomeView reads everything from HomeViewModel: state for the error,
 * loading and subscriber flags, pagerState shared by the tab row and the pager, isRefreshing for
 * the refresh gesture, and per-category controllers for the page bodies. Tab taps and refreshes go
 * back to the view model, while page swipes move pagerState directly. Pill and PillPlaceholder
 * draw the tab chips and their shimmering loading shapes.
 */
package com.garbetor.syc.presentation.new_home

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.IapServiceEventsHandler
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.HomeNotificationBar
import com.garbetor.syc.presentation.common.views.Shadow
import com.garbetor.syc.presentation.new_home.category_page.CategoryView
import com.garbetor.syc.presentation.new_home.category_page.CategoryPageShimmer
import com.garbetor.syc.presentation.shared.language.Localization
import com.garbetor.syc.presentation.shared.video_post_detail.views.ErrorView as showErrorView
import app.billing.PurchasesDeliverySucceed
import util.getAppLanguage

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun HomeView(
    viewModel: HomeViewModel,
    onNavigate: (String) -> Unit,
    bottomPadding: MutableState<Float>
) {
    val state = viewModel.state

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        HomeNotificationBar(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))

        val isRefreshing = viewModel.isRefreshing.value
        // The refresh state is keyed on isRefreshing. onRefresh sets the flag to true itself
        // before calling load(true), so the indicator appears at once; nothing in this file sets
        // it back to false.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                viewModel.isRefreshing.value = true
                viewModel.load(true)
            }
        )


        // When state.error is set, only the error view is composed; the tabs, the pager and the
        // purchase handler below are all skipped.
        if (state.error) {
            // weight(1f) gives the box the rest of the column's height, so the error view centers
            // in the space under the notification bar.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                showErrorView(
                    onRetry = viewModel::load
                )
            }
        } else {
            val pagerState = viewModel.pagerState
            val categories = viewModel.state.categories


            // The indicator is drawn transparent, so the selected tab is marked only by Pill's own
            // colors. selectedTabIndex still follows pagerState.currentPage, so the row scrolls
            // the active pill into view.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.zIndex(1f),
                backgroundColor = Color.Transparent,
                edgePadding = 14.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .pagerTabIndicatorOffset(pagerState, tabPositions),
                        color = Color.Transparent
                    )
                },
                divider = {}
            ) {
                // While the state is loading or empty, ten fixed-size placeholders fill the row in
                // place of real tabs.
                if (state.isEmptyOrLoading()) {
                    repeat(10) {
                        PillPlaceholder()
                    }
                } else {
                    // Pill index i matches pager page i because the pager below is built from the
                    // same categories list. The two special keys get localized titles, and any
                    // other category with a null name gets an empty title.
                    categories.forEachIndexed { index, category ->
                        val categoryName = when (category.key) {
                            viewModel.recommendedKey -> stringResource(R.string.recommended_videos)
                            viewModel.allVideosKey -> stringResource(R.string.all_videos)
                            else -> category.name ?: ""
                        }

                        // Tapping a pill only calls setCurrentCategory on the view model; nothing
                        // here scrolls the pager directly.
                        Pill(
                            text = categoryName,
                            onClick = {
                                viewModel.setCurrentCategory(category)
                            },
                            selected = pagerState.currentPage == index,
                        )
                    }

                    // The context is captured during composition because LocalContext cannot be
                    // read inside the non-composable onClick lambda.
                    val context = LocalContext.current
                    // This extra pill comes after all categories and is never marked selected. It
                    // opens a browser page instead of switching pages, so it has no matching pager
                    // page.
                    Pill(
                        text = stringResource(R.string.home_tab_audience_reviews),
                        onClick = {
                            val language = getAppLanguage(context)
                            // getAppLanguage always resolves a supported language (English otherwise), so it has its own page
                            val url = "https://www.videos.example/${language.code}/audience-reviews"
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        },
                        selected = false,
                        content = {
                            Icon(
                                imageVector = Icons.Default.ArrowForward,
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // This is the same loading check as the tab row, so the pills and the pages switch
            // from shimmer to content together.
            if (viewModel.state.isEmptyOrLoading()) {
                CategoryPageShimmer()
            } else {
                getAppLanguage(LocalContext.current)
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .pullRefresh(pullRefreshState)) {

                    // Swiping between pages is allowed only while isSubscriber is true, no
                    // refresh is running and the all-videos page reports no drag; when false the
                    // pager stays on its current page under the finger.
                    val isDragging = remember { mutableStateOf(false) }
                    val isRecommendedEnabled = viewModel.isSubscriber.value && !viewModel.isRefreshing.value && !isDragging.value

                    // count equals categories.size, so every idx passed to the page lambda is a
                    // valid index into categories.
                    HorizontalPager(
                        count = categories.size,
                        modifier = Modifier.fillMaxSize(),
                        state = pagerState,
                        userScrollEnabled = isRecommendedEnabled
                    ) { idx ->
                        val category = categories[idx]

                        // Recommended Videos
                        if (category.key == viewModel.recommendedKey) {
                            // The promo banner here follows state.isSubscriber and shows only for
                            // non-subscribers, while swipe gating above reads
                            // viewModel.isSubscriber instead.
                            RecommendedVideosView(
                                viewModel.recommendedController,
                                bottomPadding,
                                onNavigate,
                                showPromoBanner = !state.isSubscriber,
                            )
                        }
                        // All Videos
                        else if (category.key == viewModel.allVideosKey) {
                            // AllVideosView reports its drag state through onDraggingChanged.
                            // While it reports true, isDragging turns the pager's
                            // userScrollEnabled off, so the inner drag is not taken as a page
                            // swipe.
                            AllVideosView(
                                viewModel.allVideosController,
                                bottomPadding,
                                onDraggingChanged = { toHide ->
                                    isDragging.value = toHide
                                },
                            )
                        }
                        // Normal categories
                        else {
                            // A category with no entry in categoryControllers renders an empty
                            // page. A normal category shows the promo banner only when it sits at
                            // index 0.
                            viewModel.categoryControllers[category.key]?.let { controller ->
                                CategoryView(
                                    controller = controller,
                                    bottomPadding = bottomPadding,
                                    onSelect = onNavigate,
                                    showPromoBanner = idx == 0,
                                )
                            }
                        }
                    }

                    // It is placed after the pager in the Box, so it draws on top of the pages,
                    // aligned to the top center.
                    PullRefreshIndicator(
                        refreshing = viewModel.isRefreshing.value,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )

                    // The shadow is hidden only on the all-videos page. For example, with pages
                    // [recommended, all videos, X] and showShadow true, it shows on pages 0 and 2
                    // but not on page 1.
                    val shouldShowShadow = !(categories[pagerState.currentPage].key == viewModel.allVideosKey)
                    if(viewModel.showShadow.value && shouldShowShadow) {
                        Shadow()
                    }
                }
            }

            // IAP Purchase/Subscription flow
            IapServiceEventsHandler {
                // Only a successful purchase delivery reloads the data, through reload(false);
                // every other event is ignored. Because the handler sits in the non-error branch,
                // it is not composed while the error view shows.
                when (it) {
                    is PurchasesDeliverySucceed -> {
                        viewModel.reload(false)
                    }
                    else -> {}
                }
            }
        }
    }
}

@Composable
fun Pill(text: String, onClick: () -> Unit, selected: Boolean, content: (@Composable () -> Unit)? = null) {
    // Selected pills use the theme primary color for both fill and border. Unselected pills get a
    // light fill with a slightly darker grey border.
    val backgroundColor = if (selected) LocalSYColors.current.primary else Color(0xFFF5F4F0)
    val borderColor = if (selected) LocalSYColors.current.primary else Color(0xFFE4E4E4)
    // The border is drawn before clip and background, and clickable comes last, so the press
    // ripple is clipped to the same 20dp rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp)
            .border(0.8.dp, borderColor, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Both branches apply the same 16 by 8dp padding, on the Row or on the Text, so a pill
        // with trailing content keeps the height of a plain pill. Selected text reuses the
        // unselected fill color so it stands out on primary.
        if(content!=null){
            Row(modifier= Modifier.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically){
                Text(
                    text = text,
                    color = if (selected) Color(0xFFF5F4F0) else Color.Black,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The trailing content sits 4dp after the text and is vertically centered with it.
                content()
            }
        }else {
            Text(
                modifier = Modifier.padding(16.dp, 8.dp),
                text = text,
                color = if (selected) Color(0xFFF5F4F0) else Color.Black,
                fontSize = 12.sp,
            )
        }
    }
}


@Composable
fun PillPlaceholder() {
    // The outer box adds a 4dp gap after each placeholder in the tab row.
    Box(modifier = Modifier
        .padding(end = 4.dp)
    ) {
        // CircleShape on a 100 by 32dp box gives fully rounded ends. visible is fixed to true, so
        // the shimmer runs for as long as the placeholder is composed.
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(32.dp)
                .clip(CircleShape)
                .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
        )
    }
}
