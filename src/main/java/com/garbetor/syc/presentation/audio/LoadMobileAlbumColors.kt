package com.garbetor.syc.presentation.audio

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ImageUtils

/**
 * Extracts colors from [bitmap], then stores them in [albumColors] on the main thread.
 * Must be called from a coroutine.
 */
internal suspend fun loadMobileAlbumColors(bitmap: Bitmap, albumColors: MutableState<List<Color>>) {
    // Color extraction runs on the caller's dispatcher; only the state write moves to Main.
    val colors = ImageUtils.averageCornerColors(bitmap)
    withContext(Dispatchers.Main) {
        albumColors.value = colors
    }
}
