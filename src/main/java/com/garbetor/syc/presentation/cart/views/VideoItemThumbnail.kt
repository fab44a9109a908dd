package com.garbetor.syc.presentation.cart.views

import app.model.VideoItem

/** A video's thumbnail: its poster image. */
internal val VideoItem.thumbnailUrl: String? get() = posterUrl
