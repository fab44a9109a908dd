/*
 * Holds a user and an ownership flag. When Orbit invokes it inside reduce, it writes both into a
 * single state copy, so observers never see a new owner paired with a stale flag.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.model.User
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetUserOwnerReducer(
    private val user: User,
    private val isOwner: Boolean
) : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override operator fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState =
        scope.state.copy(
            channelUserOwner = user,
            isChannelOwner = isOwner
        )
}
