package com.garbetor.syc.presentation.shared.videos

import app.model.Channel

/** The channel's picture for a poster: its tile image, else its icon. */
internal val Channel.imageUrl: String
    get() = (iconTile ?: "").ifBlank { icon ?: "" }
