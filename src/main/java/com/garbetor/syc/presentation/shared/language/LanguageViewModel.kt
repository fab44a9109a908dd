/*
 * Keeps the current localization in an Orbit container and reports changes as side effects.
 * setLocalization updates the state and saves the choice through the data store and the
 * preferred-language use case. It then posts Localized, with localizationSet raised for that whole
 * span. setStartLanguage picks the startup language from stored data or from the fallback and
 * posts LanguageChanged.
 */
package com.garbetor.syc.presentation.shared.language

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModel
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.domain.usecase.language.LanguageSetPreferredUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import languagemodel.LanguageSideEffect
import languagemodel.LanguageState
import languagemodel.LocalizationInfo
import app.format.AppLogger
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.intents.Sourced as SharedUiEvent

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val dataStoreManager: AppDataStoreManager,
    private val setPreferredLanguageUseCase: LanguageSetPreferredUseCase,
    private val sharedUiEventFlow: MutableSharedFlow<SharedUiEvent>,
    private val localizationInfo: LocalizationInfo,
) : ViewModel(), ContainerHost<LanguageState, LanguageSideEffect> {

    override val container: Container<LanguageState, LanguageSideEffect> =
        container(LanguageState())

    /** Re-reads the saved language (after a sign-out, which keeps the settings). */
    fun refresh() = reloadCurrentLanguage()

    fun reloadCurrentLanguage() = intent {
        val saved = dataStoreManager.getLanguage()
        reduce { state.copy(currentLocalization = saved) }
    }

    fun setLocalization(localization: Localization) = intent {
        AppLogger.logInfo(
            "LanguageViewModel",
            "setLocalization(): ${localization.tag}"
        )
        // Update the state to show the new language immediately
        reduce {
            state.copy(
                currentLocalization = localization,
                localizationSet = true,
            )
        }
        // Save the new language preference
        dataStoreManager.setLanguage(localization)
        setPreferredLanguageUseCase.setPreferredLanguage(localization.tag)
        // This is posted only after the choice has been saved, so the handler applies a locale
        // that is already stored. localizationSet is cleared only after that.
        postSideEffect(LanguageSideEffect.Localized(localization))
        reduce {
            state.copy(localizationSet = false)
        }
    }

    fun setStartLanguage(notifyIfChanged: Boolean) = intent {
        // Read the persisted tag
        val saved = dataStoreManager.readValue("en-US")
        // A null or blank stored value falls back to the configured fallback. Otherwise the full
        // localization is loaded through getLanguage rather than built from the raw string.
        val initial = if (saved.isNullOrBlank()) {
            localizationInfo.fallbackLocalization
        } else {
            dataStoreManager.getLanguage()
        }
        // This compares against the state before the reduce below. For example, if notifyIfChanged
        // is true and the stored tag equals the current tag, the result is false, so the handler
        // applies the locale without calling onLanguageChanged.
        val shouldNotify = notifyIfChanged && initial.tag != container.stateFlow.value.currentLocalization.tag
        AppLogger.logDebug(
            "LangVM",
            "AppLang.setStartLanguage(): saved=$saved, curr=${initial.tag}, shouldNoti = ${shouldNotify}"
        )

        // Update state first
        reduce { state.copy(currentLocalization = initial) }

        // Emit the side effect
        postSideEffect(LanguageSideEffect.LanguageChanged(initial, shouldNotify))
    }
}

val LocalLanguageViewModel = staticCompositionLocalOf<LanguageViewModel> {
    // Reading this without a provider throws IllegalStateException.
    error("Not provided")
}
