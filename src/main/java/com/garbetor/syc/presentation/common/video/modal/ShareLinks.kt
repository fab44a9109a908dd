package com.garbetor.syc.presentation.common.video.modal

import app.model.AudioTrackItem
import app.model.VideoItem
import com.garbetor.syc.presentation.shared.language.Localization

/** The web link of this video in [language]. */
fun VideoItem.getLocalizedUrl(language: Localization): String = getWebUrl(language)

/** The id a shared album link names to open this track. */
fun AudioTrackItem.getTrackId(): String? = id
