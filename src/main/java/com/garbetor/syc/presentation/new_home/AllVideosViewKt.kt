/*
 * Renders a home video feed: a sticky row of sort tabs above a paged list, all driven by an
 * AllVideosViewController. On first composition the controller is reloaded. Tapping a tab stores a
 * copy of the view state with that sort and forces a reload. Scrolling near the end launches
 * loadMore, and the view state's flags pick the status handed to emitVideoList. The controller's
 * listState is shared by the collapsing layout, the bottom detector and the LazyColumn, so all
 * three read one scroll position.
 */
package com.garbetor.syc.presentation.new_home

import kotlinx.coroutines.launch
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.videos.AllVideosResetAction
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.presentation.common.views.CollapsingLayout
import com.garbetor.syc.presentation.common.views.stickyItem
import com.garbetor.syc.presentation.common.views.collapsableItem as lazyItem
import com.garbetor.syc.presentation.common.views.CustomScrollableTabRow
import com.garbetor.syc.presentation.common.views.Shadow
import com.garbetor.syc.presentation.common.views.TabRowDefaults
import com.garbetor.syc.presentation.common.views.TabRowDefaults.tabIndicatorOffset
import com.garbetor.syc.presentation.shared.category.FetchStatus
import com.garbetor.syc.presentation.shared.ext.onBottomReached
import com.garbetor.syc.presentation.shared.videos.emitVideoList
import com.garbetor.syc.utils.localizedString
import com.garbetor.syc.utils.rememberLazyListScrolledState
import androidx.compose.runtime.MutableState
import app.format.AppLogger

/**
 * hasMore and bottomPadding pass straight through to emitVideoList; hasMore does not stop the
 * loadMore trigger below.
 */
@Composable
fun AllVideosView(
    controller: AllVideosViewController,
    bottomPadding: MutableState<Float>,
    onDraggingChanged: ((Boolean) -> Unit)? = null,
    hasMore: Boolean = true
) {
    // Logs on every recomposition of this view, not only on first entry.
    AppLogger.logVerbose("Recomposition", "Home.AllVideosView")
    // Keyed on Unit, so the body runs once when the view enters composition and not on
    // recomposition. The lambda must end in a DisposableEffectResult, so
    // AllVideosResetAction(controller) supplies what runs when the view leaves.
    DisposableEffect(Unit) {
        controller.reload()
        AllVideosResetAction(controller)
    }

    // Dividing the label size by this undoes the user's font scale: at 1.3, 13.sp / 1.3 = 10 sp,
    // which is drawn at about 13 again.
    val fontScale = LocalConfiguration.current.fontScale

    val sharedModifier = Modifier
        .fillMaxWidth()

    CollapsingLayout(
        modifier = sharedModifier,
        collapsableState = controller.layoutState,
        withShadow = true,
        listState = controller.listState
    ) {
        stickyItem("sortBar") {

            // indexOf gives -1 when currentSort is not among sortOptions; the indicator below
            // falls back to tab 0 in that case.
            val selectedTabIndex = controller.viewState.sortOptions.indexOf(controller.viewState.currentSort)
            val sortOptions = controller.viewState.sortOptions

            CustomScrollableTabRow(
                modifier = Modifier.pointerInput(Unit) {
                    awaitPointerEventScope {
                        while (true) {
                            // The Initial pass sees events before the tabs do, and nothing is
                            // consumed, so tabs still get their clicks. Press and move report
                            // true; release reports false.
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            // Notify Parent that we are touching the list/grid
                            // Types: Press (Down), Move (Drag), Release (Up)
                            onDraggingChanged?.invoke(event.type != PointerEventType.Release)
                        }
                    }
                },
                selectedTabIndex = selectedTabIndex,
                containerColor = LocalSYTheme.current.surface,
                contentColor = LocalSYTheme.current.onSurface,
                padding = 8.dp,
                indicator = { tabPositions ->
                    // No selected sort: point the indicator at the first tab
                    TabRowDefaults.Indicator(
                        Modifier
                            .tabIndicatorOffset(tabPositions[if (selectedTabIndex < 0) 0 else selectedTabIndex])
                            .padding(horizontal = 8.dp),
                        height = 2.dp,
                    )
                },
                divider = {}
            ) {
                // The index is ignored; tabs appear in sortOptions order, matching
                // selectedTabIndex.
                sortOptions.forEachIndexed { _, sort ->
                    val title = localizedString(sort.titleResId)
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .clickable {
                                // copy keeps every other field of the view state and changes only
                                // currentSort.
                                val newState = controller.viewState.copy(currentSort = sort)
                                if (controller.state.value !== newState) {
                                    controller.state.value = newState
                                }
                                // The same reload(true) the retry button uses, so a sort change
                                // refetches the way a retry does.
                                controller.reload(true)
                            }
                            .padding(top = 8.dp)
                            .height(25.dp),
                        text = title,
                        fontSize = 13.sp / fontScale,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        lazyItem("mainList") {
            // --- INFINITY SCROLL LOGIC ---
            controller.listState.onBottomReached(buffer = 2) {
                // The bottom callback is not a coroutine, so loadMore is launched in the scope
                // from ensureScope rather than run inline.
                controller.ensureScope().launch { controller.loadMore() }
            }
            Box(
                modifier = Modifier
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = controller.listState
                ) {
                    // An empty keyed entry at index 0, so the entries from emitVideoList start
                    // after it.
                    item("topPadding") {
                    }

                    // Loading wins over error: if isLoading and error are both set, the status is
                    // LOADING. SUCCESS only when neither is set.
                    emitVideoList(
                        videos = controller.viewState.videos,
                        loadingState = if (controller.viewState.isLoading) FetchStatus.LOADING
                        else if (controller.viewState.error) FetchStatus.ERROR
                        else FetchStatus.SUCCESS,
                        isLoadingMore = controller.viewState.isLoadingMore,
                        onRetry = { controller.reload(true) },
                        location = "Home.MostRecents",
                        hasMore = hasMore,
                        bottomPadding = bottomPadding
                    )
                }
                // Drawn after the LazyColumn inside the Box, so the shadow sits on top of the
                // list, and only while the scrolled state reads true.
                if (controller.listState.rememberLazyListScrolledState().value)
                    Shadow()
            }
        }
    }

}
