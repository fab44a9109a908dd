package com.garbetor.syc.presentation.shared.video_post_detail

import app.model.UserProfile
import app.profile.ProfileUiState

/** The signed-in user's profile, as the comments panel names it. */
internal val ProfileUiState.user: UserProfile
    get() = profile

/**
 * The id of the user's own channel: a profile carries no separate channel id, so it is the user's
 * id (the comments panel compares it with the open video's channel to tell its owner).
 */
internal val UserProfile.channelId: String?
    get() = userId
