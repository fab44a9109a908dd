package com.garbetor.syc.presentation.library

import androidx.compose.runtime.compositionLocalOf

/**
 * Reading this without an enclosing provider throws an error.
 */
val LocalLibraryViewModel =
    compositionLocalOf<LibraryViewModel> { error("Not provided".toString()) }
