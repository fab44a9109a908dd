package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.video.remote.CheckPlayingSessionResponseData

/** The session id the check answered with (null when it gave none). */
internal val CheckPlayingSessionResponseData.sessionId: String?
    get() = component2()
