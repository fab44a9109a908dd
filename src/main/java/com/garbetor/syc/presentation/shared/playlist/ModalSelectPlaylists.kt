/*
 * Renders a playlist picker for one video and a dialog for creating a new playlist, both driven by
 * a shared PlayListsViewModel. ModalSelectPlaylists pre-checks every playlist that already holds
 * the video, keeps that starting set, and tracks the checked playlist IDs as the user toggles
 * rows. On Done, or after a playlist is created, it compares the two sets with
 * resolveSelectedPlaylists and excludeSelectedPlaylists and reports the playlists to add to and
 * remove from through onDone. AddNewPlaylistDialog edits viewModel.playListName, validates it
 * through the view model, and returns the created playlist, or null, through onClose.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.roundedTextButton
import com.garbetor.syc.presentation.common.views.stringTextField
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogContent
import com.garbetor.syc.utils.hideKeyboard
import app.playlist.PlaylistDto
import app.format.ScreenLayout

/**
 * Dialog for naming and creating a playlist. The name lives in viewModel.playListName, so callers
 * reset it before showing the dialog. Validity and error text come back from
 * viewModel.checkPlaylistName on each edit, and the Create button is enabled only when the name is
 * valid and no request is running. onClose receives the created playlist on success and null on
 * cancel or dismiss.
 */
@Composable
fun AddNewPlaylistDialog(
    viewModel: PlayListsViewModel,
    nameValidator: ((String) -> Boolean)? = null, onClose: (createdPlaylist: PlaylistDto?) -> Unit
) {
    // True from the moment a create request is sent until its success or failure callback runs;
    // while true, the Create button is disabled, a spinner shows and outside dismissal is ignored.
    val isCreating = remember { mutableStateOf(false) }
    // Starts false, so Create stays disabled and greyed until the first edit passes
    // checkPlaylistName.
    val isNameValid = remember { mutableStateOf(false) }
    // An error key set by checkPlaylistName; null means no error, and it is mapped to a localized
    // message further down.
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Outside taps and back presses are ignored while a request is running, so the dialog cannot
    // close before the result arrives.
    AlertDialog(onDismissRequest = { if (!isCreating.value) onClose(null) }, buttons = {
        Row(
            modifier = Modifier
                .offset(y = (-16).dp)
                .fillMaxWidth()
                .padding(start = 9.dp, end = 9.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            roundedTextButton(
                text = stringResource(R.string.cancel),
                textColor = Color(0xFF3D3D3D),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                backgroundColor = Color.Transparent
            ) {
                // Cancel is not gated on isCreating, so it closes the dialog with null even while
                // a create request is still running.
                onClose(null)
            }
            val context = LocalContext.current
            roundedTextButton(
                modifier = Modifier.animateContentSize(),
                text = stringResource(R.string.create_playlist),
                trailingContent = {
                    if (isCreating.value) {
                        Spacer(modifier = Modifier.width(4.dp))
                        CircularProgressIndicator(
                            modifier = Modifier.size(14.dp),
                            color = Color(0xFF4734AD),
                            strokeWidth = 1.dp
                        )
                    }
                },
                textColor = Color(if (isNameValid.value) 0xFF4734AD else 0xFF7D7D7D),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                backgroundColor = Color.Transparent,
                onClick = {
                    hideKeyboard(context)
                    if (nameValidator?.invoke(viewModel.playListName.value) != true) {
                        // Set before the request so the button disables and the spinner appears at
                        // once; both callbacks reset it.
                        isCreating.value = true
                        // On success the created playlist goes to onClose before the flag is
                        // cleared; on failure only the flag is cleared and the dialog stays open
                        // for another try.
                        viewModel.addNewPlayList(
                            isNew = false,
                            playNowAfterCreation = false,
                            onSuccess = {
                                onClose(it)
                                isCreating.value = false
                            },
                            onFailure = {
                                isCreating.value = false
                            }
                        )
                    }

                },
                enabled = !isCreating.value && isNameValid.value
            )
        }
    }, modifier = Modifier
        .padding(horizontal = 30.dp)
        .widthIn(max = 600.dp),
        title = {
            Text(text = stringResource(R.string.new_playlist))
        }, text = {
        Column {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.playlist_name_hint),
                    modifier = Modifier
                        .alignByBaseline()
                        .weight(1f),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // Character counter, for example "7/50" when the name has 7 characters and
                // nameMaxLength is 50; the text field enforces the same maximum.
                Text(
                    text = "${viewModel.playListName.value.length}/${viewModel.state.nameMaxLength}",
                    modifier = Modifier.alignByBaseline(),
                    color = Color(0xFF696969),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Column {
                val focusRequester = remember { FocusRequester() }
                // Each edit writes the name to the view model first and then validates that same
                // value, which updates isNameValid and errorMessage.
                stringTextField(
                    value = viewModel.playListName.value,
                    readOnly = false,
                    onValueChange = {
                        viewModel.playListName.value = it
                        viewModel.checkPlaylistName(it, isNameValid, errorMessage)
                    },
                    maxLines = Int.MAX_VALUE,
                    focusRequester = focusRequester,
                    focusedBorderColor = Color(0xFF0073B0),
                    cornerRadius = 4.dp,
                    singleLine = false,
                    maxLength = viewModel.state.nameMaxLength,
                    placeholder = null,
                    height = 38.dp
                )
                // Only the two known error keys get a message. Any other key, or null, becomes an
                // empty string, and the AnimatedVisibility below then keeps the error line hidden.
                val error = errorMessage.value?.let {
                    when (it) {
                        "CannotContains<>" -> stringResource(id = R.string.cannot_contain_lt_or_gt)
                        "ForbiddenWords<>" -> stringResource(id = R.string.err_contains_forbidden_words)
                        else -> ""
                    }
                } ?: ""
                AnimatedVisibility(error.isNotBlank()) {
                    Text(
                        text = error,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .animateContentSize(),
                        color = Color.Red.copy(alpha = 0.6f),
                        fontSize = 12.sp
                    )
                }
                // request focus only once the window has focus, so the keyboard can open
                val viewTreeObserver = LocalView.current.viewTreeObserver
                // Keyed on Unit, so the listener is registered once for as long as this
                // composition lives.
                LaunchedEffect(key1 = Unit, block = {
                    viewTreeObserver.addOnWindowFocusChangeListener(object :
                        ViewTreeObserver.OnWindowFocusChangeListener {
                        override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
                            if (hasWindowFocus) {
                                focusRequester.requestFocus()
                                // The listener removes itself after the first focus gain, so focus
                                // is requested once and later window focus changes do not pull
                                // focus back to the field.
                                viewTreeObserver.removeOnWindowFocusChangeListener(this)
                            }
                        }

                    })
                })
            }
        }
    }, properties = DialogProperties(usePlatformDefaultWidth = false))
}

/**
 * Bottom-sheet style list of all playlists with a checkbox per row. selectedNames holds checked
 * playlist IDs, not display names, and callers may pass it in to keep or seed the selection.
 * onDone gets the newly checked playlists first and the playlists that held the video but were
 * unchecked second. When the view model is still loading, Done reports two empty lists.
 */
@Composable
fun ModalSelectPlaylists(
    videoId: String,
    selectedNames: SnapshotStateList<String> = remember { mutableStateListOf() },
    onDone: (List<PlaylistDto>, exclude: List<PlaylistDto>) -> Unit
) {
    val viewModel = LocalPlayListsViewModel.current
    // Called on every recomposition of this composable, not only the first.
    viewModel.attachToView()
    // Starting membership: the playlists that held videoId when the list loaded. It never shrinks
    // when the user unchecks a row, so it stays the baseline for computing additions and removals.
    val selectedPlaylists =
        remember { mutableStateListOf<PlaylistDto>() }
    // Runs again each time the playlist list instance changes. Playlists holding the video are
    // checked and recorded in the baseline, and an empty list is skipped.
    LaunchedEffect(key1 = viewModel.state.playlists, block = {
        if (viewModel.state.playlists.isNotEmpty()) {
            val videoPl = viewModel.state.playlists
                .filter {
                    it.playlistDetailState.playlist.videoIds.contains(videoId)
                }
            videoPl.forEach {
                // The contains checks keep both lists free of duplicates when the effect runs
                // again after a reload.
                if (!selectedNames.contains(it.playlistDetailState.playlist.playlistId)) {
                    selectedNames.add(it.playlistDetailState.playlist.playlistId)
                }
                // Compares by playlistId and not by object equality, so a reloaded copy of the
                // same playlist is not added a second time.
                if (selectedPlaylists.none { pl -> pl.playlistId == it.playlistDetailState.playlist.playlistId }) {
                    selectedPlaylists.add(it.playlistDetailState.playlist)
                }
            }
        }
    })
    // The sheet's height is capped 100dp below ScreenLayout.screenHeight; the inner list takes the
    // space that remains.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = ScreenLayout.screenHeight.value - 100.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.save_to),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f)
            )
            // Setting onCreate.value to a composable shows it as a dialog, and setting it back to
            // null removes it.
            val onCreate = rememberDialogContent()
            roundedTextButton(
                text = stringResource(R.string.new_playlist),
                textColor = Color(0xFF4734AD),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                backgroundColor = Color.Transparent,
                onClick = {
                    viewModel.playListName.value = ""
                    onCreate.value = {
                        AddNewPlaylistDialog(
                            viewModel = viewModel,
                            onClose = { createdPlaylist ->
                                if (createdPlaylist != null) {
                                    // The created playlist is marked isNew and placed ahead of the
                                    // other newly checked playlists. The dialog is closed
                                    // afterwards whether or not a playlist came back.
                                    onDone(
                                        listOf(createdPlaylist.copy(isNew = true)) + resolveSelectedPlaylists(
                                            selectedNames,
                                            selectedPlaylists,
                                            viewModel
                                        ),
                                        excludeSelectedPlaylists(
                                            selectedPlaylists,
                                            selectedNames
                                        )
                                    )
                                }
                                onCreate.value = null
                            }
                        )
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Divider()
        val context = LocalContext.current
        // weight with fill = false lets the list shrink to its content, yet scroll when it would
        // push the Done button past the height cap.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(
                    rememberScrollState()
                )
        ) {
            AnimatedVisibility(visible = viewModel.state.isLoading) {
                Box(modifier = Modifier.fillMaxWidth()) {

                }
            }
            // watch-later playlists first, then the rest by time, the ones holding this video on top
            val sortedPlaylists = remember(viewModel.state.playlists) {
                // Captured once per playlist list, since the remember block reruns only when
                // viewModel.state.playlists changes, not when rows are toggled.
                val now = System.currentTimeMillis()
                val playlists = viewModel.state.playlists
                val watchLater = playlists.filter {
                    it.playlistDetailState.playlist.isWatchLater()
                }
                val others = playlists.filter {
                    !it.playlistDetailState.playlist.isWatchLater()
                }
                // Watch-later playlists keep their original order at the top. The others sort by
                // updatedTime, descending, and those holding the video get now added to their key.
                // Example: with now = 1000, playlist A (updatedTime 200, holds the video) scores
                // 1200 and B (updatedTime 900) scores 900, so A comes first.
                watchLater + others.sortedByDescending {
                    val plVal = it.playlistDetailState.playlist
                    if (plVal.videoIds.contains(videoId)) plVal.updatedTime + now else plVal.updatedTime
                }
            }
            sortedPlaylists.forEach { playlist ->
                run {
                    val plVal = playlist.playlistDetailState.playlist
                    // Read during composition; the onToggle lambda below uses this value to decide
                    // whether to remove or add the ID.
                    val checked = selectedNames.contains(plVal.playlistId)
                    PlaylistItem(
                        name = playlist.getDisplayName(context),
                        onToggle = {
                            if (checked) {
                                selectedNames.remove(plVal.playlistId)
                            } else {
                                selectedNames.add(plVal.playlistId)
                            }
                        },
                        checked = checked
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Divider()
        Spacer(modifier = Modifier.height(8.dp))
        roundedTextButton(
            text = stringResource(id = R.string.auth_done),
            leadingContent = {
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            },
            textColor = Color(0xFF4734AD),
            backgroundColor = Color.Transparent
        ) {
            // While playlists are loading, Done reports no changes instead of comparing against a
            // baseline that may be incomplete.
            if (viewModel.state.isLoading) {
                onDone(listOf(), listOf())
            } else {
                // For example, with a baseline of {A, B} and checked IDs {B, C}, this gives [C]
                // and the exclusion below gives [A].
                val selectedPl = resolveSelectedPlaylists(
                    selectedNames,
                    selectedPlaylists,
                    viewModel
                )
                val excludedPl = excludeSelectedPlaylists(
                    selectedPlaylists,
                    selectedNames
                )
                onDone(
                    selectedPl,
                    excludedPl
                )
            }
        }
    }
}

/**
 * One playlist row. Both the row click and the checkbox call onToggle, so the caller owns the
 * checked state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlaylistItem(
    name: String,
    onToggle: () -> Unit,
    checked: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onToggle)
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Turns off minimum touch-target padding so the checkbox takes no more room than its own
        // size; the whole row stays clickable anyway.
        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
            Checkbox(
                checked = checked,
                onCheckedChange = {
                    onToggle()
                }
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = name,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}

/**
 * Returns the checked playlists that were not in the baseline, so they are additions only. Each ID
 * is looked up in the view model's current playlists, and IDs with no match are dropped. The
 * result follows the order of selectedNames.
 */
fun resolveSelectedPlaylists(
    selectedNames: SnapshotStateList<String>,
    selectedPlaylists: SnapshotStateList<PlaylistDto>,
    viewModel: PlayListsViewModel
): List<PlaylistDto> {
    return selectedNames.filter {
        selectedPlaylists.find { pl ->
            pl.playlistId == it
        } == null
    }.mapNotNull {
        viewModel.state.playlists.find { pl ->
            pl.playlistDetailState.playlist.playlistId == it
        }?.playlistDetailState?.playlist
    }
}

/**
 * Returns the baseline playlists whose IDs are no longer checked. These are the ones the video
 * should leave, and they keep the baseline's order.
 */
fun excludeSelectedPlaylists(
    selectedPlaylists: SnapshotStateList<PlaylistDto>,
    selectedNames: SnapshotStateList<String>
): List<PlaylistDto> {
    return selectedPlaylists.filter { pl ->
        !selectedNames.any { it == pl.playlistId }
    }
}
