/*
 * Renders the move entries for the playlist video at index. Move to top and move up appear unless
 * it is first, and move down and move to bottom appear unless it is last. Each action is
 * remembered, keyed on both controllers and the index, so a new action object is built only when
 * one of them changes. The composer and change flags are taken explicitly for the skip check.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDownward
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.VerticalAlignBottom
import androidx.compose.material.icons.outlined.VerticalAlignTop
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.video_item.MenuItem
import com.garbetor.syc.presentation.shared.ModalViewController

class VideoItemMoveButtons(private val index: Int,
                                   private val modalController: ModalViewController,

                                   private val playListController: PlayListDetailController,): Any() {
    @Composable
    operator fun invoke(
        scope: RowScope,
        composer: Composer?,
        changed: Int
    ) {
        if (changed and 81 == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This group and the matching endReplaceableGroup below wrap the conditional first
            // pair, so those entries can appear or go away when index reaches or leaves zero; the
            // two calls must stay paired.
            composer!!.startReplaceableGroup(471334360)
            if (index > 0) {
                MenuItem(
                    iconProvider = Icons.Outlined.VerticalAlignTop,
                    backgroundColor = null,
                    text = stringResource(id = R.string.move_to_top),
                    action = remember(modalController, playListController, index) {
                        MoveToTopAction(modalController,  playListController,  index,)
                    })

                MenuItem(
                    iconProvider = Icons.Outlined.ArrowUpward,
                    backgroundColor = null,
                    text = stringResource(id = R.string.move_up),
                    action = remember(modalController, playListController, index) {
                        MoveUpAction(modalController,  playListController,  index)
                    })
            }
            composer.endReplaceableGroup()
            // The bound is read from the current state each time: with four videos the last index
            // is 3, so index 3 shows no downward entries, and an empty list shows none.
            if (index < playListController.playlistDetailState.videos.size - 1) {
                MenuItem(
                    iconProvider = Icons.Outlined.ArrowDownward,
                    backgroundColor = null,
                    text = stringResource(id = R.string.move_down),
                    action = remember(modalController, playListController, index) {
                        MoveDownAction(modalController,  playListController,  index)
                    })

                MenuItem(
                    iconProvider = Icons.Outlined.VerticalAlignBottom,
                    backgroundColor = null,
                    text = stringResource(id = R.string.move_to_bottom),
                    action = remember(modalController, playListController, index) {
                        MoveToBottomAction(modalController,  playListController,  index)
                    })
            }
        }
    }
}
