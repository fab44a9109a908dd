package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** The reducer for when load more is triggered for fetching more comments. */
internal object LoadMoreStartReducer : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    /**
     * Unlike a full load, the loaded comments and start key stay in place.
     */
    override fun invoke(reduce: SimpleContext<CommentsViewModelState>): CommentsViewModelState = reduce.state.copy(
        isLoadingMore = true,
    )
}
