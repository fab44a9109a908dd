package com.garbetor.syc.presentation.home.views

import java.util.Locale

/** The locale's language tag, as the partner site's paths name languages ("en-US", "zh-TW"). */
internal val Locale.tag: String get() = toLanguageTag()
