/*
 * Keeps the activity context's locale in line with the language held by the application's
 * localized context, and switches it inside a launched effect.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.garbetor.syc.presentation.MainApplication
import java.util.Locale
import localization.LocaleHelper
import app.format.AppLogger

@Composable
fun LanguageCorrector() {
    val context = LocalContext.current
    val languageSetting: String = (context.applicationContext as MainApplication).localizedContext.value.resources.configuration.locales[0].toLanguageTag()
    val requestedLocale: Locale = LocaleHelper.localeForLanguage(languageSetting)

    // The effect is keyed on the language code only, so it reruns when that code changes, but a
    // change of region alone, such as en-US to en-GB, does not restart it.
    LaunchedEffect(requestedLocale.language) {
        val currentLocale: Locale = LocaleHelper.getLocale(context)

        AppLogger.logDebug("LanguageCorrector", "${hashCode()}: Context's language is changed: c=${currentLocale.language}, r=${requestedLocale.language}")
        if (requestedLocale.language != currentLocale.language) {
            LocaleHelper.setLocale(context, requestedLocale)
        }
    }
}
