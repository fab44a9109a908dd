/*
 * Applies each localization that the language view model posts as a side effect to the given
 * context and calls onLanguageChanged. It also shows the onLoading content whenever the collected
 * state has localizationSet set to true.
 */
package com.garbetor.syc.presentation.shared.language

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import languagemodel.LanguageSideEffect
import locale.applyAppLocale
import org.orbitmvi.orbit.viewmodel.collectSideEffect

@Composable
internal fun LanguageSideEffectsHandler(
    context: Context,
    languageViewModel: LanguageViewModel,
    onLanguageChanged: () -> Unit,
    onLoading: @Composable () -> Unit,
) {
    fun handleLanguageSideEffects(sideEffect: LanguageSideEffect) {
        when (sideEffect) {
            is LanguageSideEffect.Localized -> {
                // Apply the new locale to the app
                applyAppLocale(context, sideEffect.localization)
                onLanguageChanged()
            }
            is LanguageSideEffect.LanguageChanged -> {
                // Apply the new locale to the app
                applyAppLocale(context, sideEffect.localization)

                // setStartLanguage sets this flag only when the caller asked for notification and
                // the tag differs from the current one. Otherwise the locale is still applied, but
                // no callback follows.
                if (sideEffect.shouldNotify) {
                    onLanguageChanged()
                }
            }
        }
    }

    languageViewModel.collectSideEffect(sideEffect = ::handleLanguageSideEffects)

    // Loading based on state.localizationSet
    val state = languageViewModel.container.stateFlow.collectAsState().value
    if (state.localizationSet) onLoading()
}
