/*
 * Moves the video at the stored index to the last place in the playlist detail list and asks for
 * the order to be saved.
 */
package com.garbetor.syc.presentation.shared.playlist

import com.garbetor.syc.presentation.shared.ModalViewController

class MoveToBottomAction(
    private val modalController: ModalViewController,
    private val playListController: PlayListDetailController,
    private val index: Int
) : Function0<Unit> {

   override fun invoke() {
        modalController.discardNonSuspend()
      // The target comes from the current list size when invoked: with five videos and index 1,
      // the move is from 1 to 4.
      playListController.handleReordering(
          from = index,
          to = playListController.playlistDetailState.videos.size -1,
          save = true
      )
    }

}
