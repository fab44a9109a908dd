/*
 * Renders the library's items as a horizontal, lazily composed row whose item width depends on the
 * width available to it. The composable collects the library view model's state flow and rebuilds
 * the row from that state. Each item animates in and out through its own visibility state, for the
 * duration the state supplies. A keyed effect scrolls the row back to its start whenever the last
 * item's target visibility changes. When placeholders are requested, three placeholder cells
 * replace the real items, but only while the list is non-empty.
 */
package com.garbetor.syc.presentation.library.views

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.library.LibraryViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import kotlinx.coroutines.launch
import androidx.compose.animation.core.tween

/**
 * The suppression covers the launch on the remembered scope inside the effect below.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun LibraryHorizontalScrollView(
    libraryViewModel: LibraryViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    showPlaceholder: Boolean = false,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // Reading through the delegated State makes this composable recompose on every emitted library
    // state.
    val libraryState by libraryViewModel.container.stateFlow.collectAsState()

    // when the last item's visibility changes, scroll back to the first item
    if (libraryState.items.isNotEmpty()) {
        // The effect runs on the first composition of a non-empty list and again each time the
        // last item's target visibility changes.
        LaunchedEffect(libraryState.items.last().visible.targetState) {
            // Because the job runs on the remembered scope, restarting or leaving the effect does
            // not cancel a scroll already in progress.
            coroutineScope.launch {
                try {
                    listState.scrollToItem(0, 0)
                } catch (e: Exception) {
                    // a failed scroll is ignored
                }
            }
        }
    }

    // An empty list composes nothing at all, not even placeholders.
    if (libraryState.items.isNotEmpty()) {
        BoxWithConstraints {
            // Width for every item: 185 normally, 290 once the row is at least 700dp wide. For
            // example, 1400px at density 2 is 700dp, giving 290.
            var itemWidth = 185f

            // wider items on wide layouts
            if (with(density) { constraints.maxWidth.toDp() } >= 700.dp) {
                itemWidth = 290f
            }
            LazyRow(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // Whenever the flag is set, the placeholders are shown instead of the real items,
                // whatever the items are.
                if (showPlaceholder) {
                    items(3) {
                        LibraryHorizontalScrollItemPlaceholder()
                    }
                } else {
                    // Keying by id ties each item's composition and animation to that item when
                    // the list changes, and duplicate ids make the lazy row throw.
                    items(
                        libraryState.items,
                        key = { it.id },
                        itemContent = { item ->
                            AnimatedVisibility(
                                visibleState = item.visible,
                                enter = expandHorizontally(
                                    tween(libraryState.animationDurationMillis)
                                ),
                                exit = shrinkHorizontally(
                                    tween(libraryState.animationDurationMillis)
                                )
                            ) {
                                // All items in one pass share the width chosen from the current
                                // constraints.
                                LibraryHorizontalScrollItem(
                                    videoItem = item,
                                    width = itemWidth.dp
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
