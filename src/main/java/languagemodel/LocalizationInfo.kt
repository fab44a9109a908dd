package languagemodel

import com.garbetor.syc.presentation.shared.language.Localization
import java.util.Locale

/**
 * The device's language as one of the app's localizations (appLang; English when the device's
 * language is not one of them) and the language to start with when none is saved
 * (fallbackLocalization: appLang when the UI supports it, else English).
 */
class LocalizationInfo @JvmOverloads constructor(deviceLocale: Locale = Locale.getDefault()) {
    val appLang: Localization =
        Localization.findContentLanguage(deviceLocale.toLanguageTag()) ?: Localization.English
    val fallbackLocalization: Localization =
        if (appLang.isUILanguageSupported()) appLang else Localization.English
}
