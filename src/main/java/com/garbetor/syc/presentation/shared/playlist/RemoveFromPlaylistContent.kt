/*
 * Renders the delete entry of a playlist video's menu; tapping it stores the confirmation dialog
 * body in a remembered content state through ShowRemoveDialogAction. The composer and change flags
 * are taken explicitly and are read only for the skip check; scope is not read.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogContent
import com.garbetor.syc.presentation.common.views.video_item.MenuItem
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import com.garbetor.syc.presentation.shared.ModalViewController
import androidx.compose.ui.res.stringResource

class RemoveFromPlaylistContent(private val modalController: ModalViewController,
                                private val playListController: PlayListDetailController,
                                private val videoItemController: VideoItemController): Any() {

    @Composable
    operator fun invoke(
        scope: RowScope,
        composer: Composer?,
        changed: Int
    ) {
        // When the change flags match this pattern and the composer reports it is skipping, the
        // body is not run and the earlier output stands.
        if (changed and 81 == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The same state object goes to the action, so the dialog body it stores and the later
            // null from cancelling share one slot.
            val contentState = rememberDialogContent()
            MenuItem(
                iconProvider = Icons.Default.Delete,
                backgroundColor = null,
                text = stringResource(id = R.string.remove_from_playlist),
                action = ShowRemoveDialogAction(contentState, modalController, playListController, videoItemController))
        }
    }
}
