/*
 * Acts as the body of a Compose DisposableEffect for the video post detail screen. Each run hands
 * the view model its collaborators, which are built from the captured scope, context, list states
 * and fling behaviors. It then returns a PlayerDisposable around that same model. The main list's
 * fling goes through FlingHandler, while the comments list is flung directly with the second
 * behavior.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.garbetor.syc.presentation.MainApplication
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import effects.PlayerDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoPostDetailDisposableEffect(
    private val model: VideoPostDetailViewModel,
    private val commentsViewModel: CommentsViewModel,
    private val onDrag: (offset: Float) -> Unit,
    private val onClose: () -> Unit,
    private val listState: LazyListState,
    private val secondListState: LazyListState,
    private val scope: CoroutineScope,
    private val context: Context,
    private val behavior: TrackableFlingBehavior,
    private val secondBehavior: TrackableFlingBehavior,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // Wire the view model to this screen's callbacks and list states
        model.setDependencies(
            commentsViewModel = commentsViewModel,
            dismissHandler = DismissHandler(scope),
            onDrag = onDrag,
            onClose = onClose,
            shareHandler = ShareHandler(context),
            reportHandler = ReportHandler(context),
            confirmHandler = ConfirmHandler(context),
            flingHandler = FlingHandler(scope, listState, behavior),
            listState = listState,
            scrollCommentsToMatchMainList = { velocity ->
                scope.launch {
                    // scroll suspends, so each velocity launches its own coroutine in scope that
                    // flings the comments list with the second behavior.
                    secondListState.scroll {
                        with(secondBehavior) { performFling(velocity) }
                    }
                }
            },
            commentsListState = secondListState,
            isShowingCommentsSection = { commentsViewModel.stateHolder.state.value.isShowing },
            isMainVisible = { (context.applicationContext as MainApplication).isMainVisible }
        )

        // Compose disposes this result when the effect leaves composition or its keys change.
        return PlayerDisposable(model)
    }
}
