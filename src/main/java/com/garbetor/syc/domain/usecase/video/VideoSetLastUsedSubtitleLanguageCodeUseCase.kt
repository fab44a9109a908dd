/*
 * Saves the last chosen subtitle language code under the "lastUsedSubtitleLangCode" key in the app
 * data store, and deletes that key when given null so no stale code remains.
 */
package com.garbetor.syc.domain.usecase.video

import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.coroutineScope

class VideoSetLastUsedSubtitleLanguageCodeUseCase(private val appDataStoreManager: AppDataStoreManager) {

    suspend operator fun invoke(langCode: String?) {
        coroutineScope {
            if (langCode != null) {
                appDataStoreManager.setValue("lastUsedSubtitleLangCode", langCode)
            } else {
                appDataStoreManager.removeValue("lastUsedSubtitleLangCode")
            }
        }
    }

}
