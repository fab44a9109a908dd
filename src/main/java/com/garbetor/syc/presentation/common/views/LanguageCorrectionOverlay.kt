package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable

/** Keeps the screen's context in the app's chosen language; see [LanguageCorrector]. */
@Composable
fun LanguageCorrectionOverlay() = LanguageCorrector()
