/*
 * Wraps the share action for one track as a no-argument callback. Invoking it launches a coroutine
 * in the given scope that clears the modal controller and shows the album share modal. The modal's
 * copy and dismiss callbacks each launch again in the same scope to close the modal, and copying
 * also shows a short toast.
 */
package com.garbetor.syc.presentation.audio.album_detail

import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.video.modal.shareAlbumModal
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.AudioAlbumItem
import app.model.AudioTrack

// Closes any open modal, then shows the share modal for the track.
internal class AlbumDetailTrackItemShare(
    private val scope: CoroutineScope,
    private val controller: ModalViewController,
    private val album: AudioAlbumItem,
    private val track: AudioTrack,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            controller.discard()
            controller.show {
                // The context is read here during composition, because the onCopied lambda runs
                // later, outside composition, and needs the captured value for its toast.
                val context = LocalContext.current
                // The track is passed as the modal's author.
                shareAlbumModal(
                    albumItem = album,
                    author = track,
                    onCopied = {
                        scope.launch {
                            controller.discard()
                            Toast.makeText(
                                /* context = */ context,
                                /* resId = */ R.string.msg_post_link_copied,
                                /* duration = */ Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    onDismiss = {
                        scope.launch {
                            controller.discard()
                        }
                    },
                )
            }
        }
    }
}
