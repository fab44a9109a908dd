/*
 * A closed set of two events, each carrying a Localization; LanguageChanged also says whether to
 * notify.
 */
package languagemodel

import com.garbetor.syc.presentation.shared.language.Localization

sealed class LanguageSideEffect {
    data class Localized(val localization: Localization) : LanguageSideEffect()
    data class LanguageChanged(val localization: Localization, val shouldNotify: Boolean) : LanguageSideEffect()
}
