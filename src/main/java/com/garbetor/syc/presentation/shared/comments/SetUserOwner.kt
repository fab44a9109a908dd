/*
 * Lets Orbit intent blocks record the channel owner and whether the viewer is that owner in one
 * reduce call, through SetUserOwnerReducer.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import app.model.User
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<CommentsViewModelState, CommentsEvent>.setUserOwner(user: User, isOwner: Boolean) = reduce(SetUserOwnerReducer(user, isOwner))
