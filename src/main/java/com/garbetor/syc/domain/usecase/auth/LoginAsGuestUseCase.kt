/*
 * Marks the session as a guest by storing "guest" as the user id. It then reads the value under
 * the "en-US" key, and if that value is null or blank it picks a language to store. The device's
 * app language is chosen if its UI is supported, otherwise English, and the choice is saved
 * through setLanguage.
 */
package com.garbetor.syc.domain.usecase.auth

import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.presentation.shared.language.Localization
import languagemodel.LocalizationInfo
import app.format.AppLogger

class LoginAsGuestUseCase(
    private val dataStoreManager: AppDataStoreManager,
    private val localizationInfo: LocalizationInfo
) {
    suspend fun loginAsGuest(){
        dataStoreManager.setValue("user_id", "guest")

        // Check if preferredLanguage is blank, and set it based on the device's
        // language if necessary.
        val savedLang = dataStoreManager.readValue("en-US")
        AppLogger.logDebug("LoginAsGuestUC", "savedLang=$savedLang, deviceLang=${localizationInfo.appLang.tag}")
        // A non-blank saved value leaves the stored language untouched.
        if (savedLang.isNullOrBlank()) {
            val appLang = localizationInfo.appLang
            AppLogger.logDebug("LoginAsGuestUC", "preferredLanguage is BLANK! appLang=${appLang.tag} (isSupportedUi: ${appLang.isUILanguageSupported()}), deviceLang=${localizationInfo.appLang.tag}: correct preferredLanguage to English")
            val defaultLang = if(appLang.isUILanguageSupported()) appLang else Localization.English
            dataStoreManager.setLanguage(defaultLang)
        }
    }
}
