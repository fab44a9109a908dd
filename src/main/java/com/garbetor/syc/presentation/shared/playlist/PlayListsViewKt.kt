/*
 * Shows the user's playlists in a scrollable grid with pull-to-refresh and paging, driven by
 * PlayListsViewModel. PlayListsView reads `uiState` and `isRefreshing` from the view model. It
 * draws a sort chip, shimmer placeholders, one PhoneItem per playlist controller and a bottom
 * spacer. The sort menu and the per-item menus open through ModalViewController.show. Choosing
 * delete closes the modal and places a ConfirmDeleteDialog into the MutableState from
 * rememberDialogContent, which the view passes down as `menuContent`. Cancelling clears that
 * state, and confirming clears it and then calls `viewModel.delete`.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.PlaylistPlay
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.CustomShimmer
import com.garbetor.syc.presentation.common.views.Shadow
import com.garbetor.syc.presentation.common.views.circleIconButton
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogContent
import com.garbetor.syc.presentation.common.views.roundedTextButton
import com.garbetor.syc.presentation.library.views.catalogTopBar
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.ext.onBottomReachedGrid
import com.garbetor.syc.utils.ContentFormatter
import com.garbetor.syc.utils.scrolledState
import device.DeviceInfo
import localization.rememberLocalization

/**
 * Root screen: a top bar above a pull-refresh box holding a one-column lazy grid. Taps on a row go
 * to `onItemClick`, the sort action to `onSortClick`, and `bottomPadding` (in dp) becomes a
 * trailing spacer. `viewModel.Observe()` runs before any of the view model's state is read.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlayListsView(
    viewModel: PlayListsViewModel = LocalPlayListsViewModel.current,
    onItemClick : ((PlayListDetailController) -> Unit)? = null,
    onSortClick : (() -> Unit)? = null,
    bottomPadding: State<Float>? = null,
){

    val context = LocalContext.current

    viewModel.Observe()

    val modal = LocalModalViewController.current

    // Holder for the confirm-delete dialog. It is handed to every row and written by showMoreMenu.
    val dialogState = rememberDialogContent()

    val state = rememberLazyGridState()

    // Paging: the next page is requested when the grid state reports that its bottom has been
    // reached.
    state.onBottomReachedGrid {
        viewModel.loadMore()
    }

    val refreshing = viewModel.isRefreshing.value

    // The refresh callback sets `isRefreshing` to true before calling refresh, so the spinner
    // shows at once. The flag stays true until something sets it back to false.
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = {
        viewModel.isRefreshing.value = true
        viewModel.refresh()
    })

    Column {
        catalogTopBar(
            stringResource(R.string.playlists_page),
            onSortClick = onSortClick
        )
        // `weight(1f)` gives the box all the height left below the top bar. `clip(RectangleShape)`
        // keeps the pull indicator, which slides in from above, from drawing over that bar.
        Box(
            Modifier.fillMaxWidth()
                .weight(1f)
                .clip(RectangleShape)
                .pullRefresh(pullRefreshState)
        ) {
            // There is always one column. Tablets get 16dp side padding and 8dp gaps between rows,
            // while phones get rows packed from the top.
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = if (DeviceInfo.isTablet()) Modifier.fillMaxSize().padding(horizontal = 16.dp) else Modifier.fillMaxSize(),
                state = state,
                verticalArrangement = if (DeviceInfo.isTablet()) Arrangement.spacedBy(8.dp) else Arrangement.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ){
                // The sort chip spans the whole line and has a fixed key, so it keeps its place
                // and state while the playlist rows change.
                item(key = "SortButton", span = {
                    GridItemSpan(maxLineSpan)
                }){
                    SortButton(viewModel)
                }
                // While `isLoading` is set, ten placeholder rows are drawn above whatever
                // playlists are already in `uiState`.
                if (viewModel.uiState.isLoading) {
                    items(10) {
                        ItemShimmer()
                    }
                }
                // Each row is keyed by its controller's `hashCode`, which ties the row's state to
                // that value across reorders.
                items(viewModel.uiState.playlists, key = { it.hashCode() }){
                    PhoneItem(it, onItemClick, viewModel, context, dialogState, modal)
                }
                if (viewModel.uiState.isLoadingMore) {
                    // Placeholder while the next page is loading
                    items(if (!DeviceInfo.isPhone()) 4 * DeviceInfo.columnCount.value else 4) {
                        ItemShimmer()
                    }
                }
                // The trailing full-width spacer has the height of `bottomPadding`, or 0 when it
                // is null. This lets the last row scroll above the inset the caller supplies.
                item(key = "bottomPadding", span = {
                    GridItemSpan(maxLineSpan)
                }){
                    Spacer(Modifier.height((bottomPadding?.value ?: 0f).dp))
                }
            }

            // A Shadow is laid over the top of the list whenever `scrolledState` reports true.
            if(state.scrolledState().value){
                Shadow()
            }

            PullRefreshIndicator(
                refreshing = viewModel.isRefreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }


    }

}

/**
 * A chip whose label follows `uiState.sortByName`, either "A–Z" or "recently added". Tapping it
 * opens the sort menu.
 */
@Composable
fun SortButton(
    viewModel: PlayListsViewModel
){
    val modal = LocalModalViewController.current

    val text = stringResource(id = if(viewModel.uiState.sortByName)R.string.sort_a_z else R.string.sort_recently_added)
    var modifier: Modifier = Modifier
    // `animateContentSize` animates the change in text width when the label switches between the
    // two strings.
    val textModifier = Modifier.animateContentSize()
    // Only phones get padding here, since the grid adds no horizontal padding on phones.
    if (DeviceInfo.isPhone()) {
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    }

    roundedTextButton(
        modifier = modifier,
        textModifier = textModifier,
        text = text,
        trailingIcon = {
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
        },
        textColor = Color.Black,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        backgroundColor = Color(0xFFE6E6E6),
        onClick = {
            showSortMenu(modal, viewModel)
        }
    )
}

/**
 * A round overflow button that opens the same delete menu a long press on the row opens.
 */
@Composable
fun MoreButton(
    modal: ModalViewController,
    menuContent : MutableState<(@Composable () -> Unit)?>,
    viewModel: PlayListsViewModel,
    detailController: PlayListDetailController,
    modifier: Modifier = Modifier
){
    val tint = LocalSYColors.current.iconTint
    circleIconButton(
        icon = R.drawable.ic_more_vert,
        onClick = {
            showMoreMenu(modal, menuContent, detailController, viewModel)
        },
        modifier = modifier,
        tint = tint
    )
}

/**
 * One playlist row, 90dp tall. The 8dp top and bottom padding leave 74dp for the cover, so its
 * 16:9 width is about 131.6dp; the rest of the width holds the title, date and overflow button. A
 * long press opens the delete menu, and a tap calls `onSelect` when it is not null.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PhoneItem(
    controller : PlayListDetailController,
    onSelect : ((PlayListDetailController) -> Unit)?,
    viewModel: PlayListsViewModel,
    context : Context,
    menuContent : MutableState<(@Composable () -> Unit)?>,
    modal: ModalViewController,
){
    val playlist = controller.detail.playlist
    Row(
        Modifier
            .fillMaxWidth()
            .height(90.dp)
            .clickable {
                onSelect?.invoke(controller)
            }
            .combinedClickable(
                onLongClick = {
                    showMoreMenu(modal, menuContent, controller, viewModel)
                },
                onClick = {
                    onSelect?.invoke(controller)
                }
            )
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
    ) {

        Box(
            Modifier
                .clip(RoundedCornerShape(4.dp))
                .fillMaxHeight()
                .aspectRatio(16/9f, matchHeightConstraintsFirst = true)
                .background(Color.Black.copy(alpha = 0.05f))
        ) {
            // The cover URL depends on the current localization language, so switching language
            // can load a different image.
            val coverUrl = playlist.coverUrl(rememberLocalization().language)
            // `crossfade(true)` turns crossfading on and `crossfade(300)` then sets it to 300 ms.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(coverUrl)
                    .crossfade(true)
                    .crossfade(300)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Item count overlay on the right edge of the cover
            Column(
                Modifier
                    .align(Alignment.TopEnd)
                    .width(50.dp)
                    .fillMaxHeight()
                    .background(Color.Black.copy(alpha = 0.6f)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    playlist.items.size.toString(),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Icon(Icons.Filled.PlaylistPlay, null, Modifier.size(20.dp), tint = Color.White)
            }
        }
        Row(
            Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(start = 8.dp)
            ) {
                Text(
                    controller.getTitle(context),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                val localization = rememberLocalization()
                val updatedAt = playlist.updatedAt
                // The date string is remembered under `updatedAt` and the language. It is
                // formatted again only when the timestamp changes or the user switches language.
                val dateText = remember(updatedAt, localization.language) {
                    ContentFormatter.format(context, ContentFormatter.toDate(playlist.updatedAt))
                }
                Text(
                    dateText,
                    color = LocalSYColors.current.secondaryText,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Default playlists get no overflow button; other rows get an 8dp gap and then the
            // button.
            if(!playlist.isDefault){
                Spacer(Modifier.width(8.dp))
                MoreButton(modal, menuContent, viewModel, controller)
            }
        }
    }
}


/**
 * Asks the user to confirm deleting the named playlist. A tap outside the dialog, or the Close
 * button, runs `onCancel`; the second button runs `onConfirm`.
 */
@Composable
fun ConfirmDeleteDialog(
    playlistName: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
){
    AlertDialog(
        onDismissRequest = onCancel,
        buttons = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(onClick = onCancel) {
                    Text(text = stringResource(id = R.string.close))
                }
                TextButton(onClick = onConfirm) {
                    Text(text = stringResource(id = R.string.delete_playlist))
                }
            }
        },
        title = {
            Text(text = stringResource(id = R.string.delete_playlist))
        },
        text = {
            Text(text = playlistName)
        },
    )
}


/**
 * One menu row with a 40dp icon slot followed by the label. The slot shows the first that applies:
 * the drawable `icon`, then the vector `painter`, then a 12dp check mark if `selected` is true.
 * The check mark ignores `iconSize`. For example, the delete entry passes no icon and `selected =
 * false`, so its slot stays blank.
 */
@Composable
fun SortItem(onClick : () -> Unit, selected : Boolean, name : String, icon : Int? = null, painter: ImageVector? = null, iconSize : Float = 12f){
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier.size(40.dp),
            contentAlignment = Alignment.Center
        ) {
            if(icon != null){
                Icon(painterResource(id = icon), null, Modifier.size(iconSize.dp), tint = Color.Black)
            }else if(painter != null){
                Icon(painter, null, Modifier.size(iconSize.dp), tint = Color.Black)
            }
            else if(selected){
                Icon(painterResource(id = R.drawable.ic_done), null, Modifier.size(12.dp), tint = Color.Black)
            }
        }

        Text(
            text = name,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}


/**
 * A loading placeholder shaped like PhoneItem: the same 90dp height and 16:9 thumbnail, then four
 * 10dp bars 4dp apart. The last bar is 70% width, like a short final line of text.
 */
@Composable
fun ItemShimmer(){
    Row(
        modifier = Modifier
            .height(90.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CustomShimmer(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .fillMaxHeight()
                .aspectRatio(16/9f, matchHeightConstraintsFirst = true)
        )

        Column(
            modifier = Modifier
                .weight(0.5f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            repeat(4){
                CustomShimmer(
                    Modifier
                        .fillMaxWidth(if(it == 3) 0.7f else 1f)
                        .height(10.dp)
                )
            }
        }
    }
}

/**
 * Opens a modal with a single delete entry. The playlist title is resolved inside the modal's
 * composition from its own LocalContext.
 */
private fun showMoreMenu(
    modal: ModalViewController,
    menuContent: MutableState<(@Composable () -> Unit)?>,
    detailController: PlayListDetailController,
    viewModel: PlayListsViewModel
) {
    modal.show {
        val name = detailController.getTitle(LocalContext.current)
        // The click closes the modal first and only then puts the confirm dialog into
        // `menuContent`. The dialog therefore appears after the menu rather than on top of it.
        SortItem(
            onClick = {
                modal.dismiss()
                menuContent.value = {
                    ConfirmDeleteDialog(
                        playlistName = name,
                        onCancel = { menuContent.value = null },
                        onConfirm = {
                            menuContent.value = null
                            viewModel.delete(detailController)
                        }
                    )
                }
            },
            selected = false,
            name = stringResource(id = R.string.delete_playlist)
        )
    }
}

/**
 * Opens a modal with two sort options. Each option's check mark is read from `uiState.sortByName`
 * when the modal composes.
 */
private fun showSortMenu(
    modal: ModalViewController,
    viewModel: PlayListsViewModel
) {
    modal.show {
        Column {
            SortItem(
                onClick = {
                    modal.dismiss()
                    viewModel.setSortByName(true)
                },
                selected = viewModel.uiState.sortByName,
                name = stringResource(id = R.string.sort_a_z)
            )
            SortItem(
                onClick = {
                    modal.dismiss()
                    viewModel.setSortByName(false)
                },
                selected = !viewModel.uiState.sortByName,
                name = stringResource(id = R.string.sort_recently_added)
            )
        }
    }
}
