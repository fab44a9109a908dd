/*
 * A data class whose defaults are English and localizationSet false.
 */
package languagemodel

import com.garbetor.syc.presentation.shared.language.Localization

data class LanguageState(
    val currentLocalization: Localization = Localization.English,
    val localizationSet: Boolean = false,
)
