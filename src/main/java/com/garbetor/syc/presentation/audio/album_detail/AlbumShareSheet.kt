/*
 * Opens the share modal for the album in the view model's current state. Both callbacks close it
 * with the controller's suspending discard, launched in the view model's scope. After a copy, a
 * short toast appears once discard returns.
 */
package com.garbetor.syc.presentation.audio.album_detail

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.video.modal.shareAlbumModal
import kotlinx.coroutines.launch

class AlbumShareSheet(private val model: AlbumDetailViewModel) {
    @Composable
    fun Content() {
        // Read during composition so the copy callback can show its toast later.
        val context = LocalContext.current
        val album = model.uiState.album
        shareAlbumModal(
            albumItem = album,
            onCopied = {
                model.viewModelScope.launch {
                    model.modalViewController.discard()
                    Toast.makeText(context, R.string.msg_post_link_copied, Toast.LENGTH_SHORT).show()
                }
            },
            onDismiss = {
                model.viewModelScope.launch {
                    model.modalViewController.discard()
                }
            },
        )
    }
}
