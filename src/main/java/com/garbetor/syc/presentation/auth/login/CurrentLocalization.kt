package com.garbetor.syc.presentation.auth.login

import android.content.res.Configuration
import com.garbetor.syc.presentation.shared.language.Localization

/** The UI language of [configuration]'s first locale; English when the app does not offer it. */
internal fun Localization.Companion.current(configuration: Configuration): Localization =
    findUILanguage(configuration.locales[0].toLanguageTag())
