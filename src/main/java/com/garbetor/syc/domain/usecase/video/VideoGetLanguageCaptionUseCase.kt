/*
 * Picks the subtitle track that matches the language stored in AppDataStoreManager, falling back
 * to a related language and then to any English track. Null or empty input yields null.
 */
package com.garbetor.syc.domain.usecase.video

import app.playlist.Subtitle
import com.garbetor.syc.data.datastore.AppDataStoreManager
import javax.inject.Inject

class VideoGetLanguageCaptionUseCase @Inject constructor(
    private val dataStore: AppDataStoreManager
) {
    suspend operator fun invoke(subtitles: List<Subtitle>?): Subtitle? {
        subtitles ?: return null
        if (subtitles.isEmpty()) return null
        val language = dataStore.getLanguage()

        // An exact tag match wins. Otherwise each tag has its own fallback: for example, zh-CN
        // with only zh-TW captions picks zh-TW, and a tag not listed here goes straight to the
        // final English check.
        return subtitles.find { it.toWebLanguageCode() == language.tag } ?: when (language.tag) {
            "en-US" -> {
                subtitles.find { it.languageCode.startsWith("en-") }
            }

            "zh-CN" -> {
                subtitles.find { it.toWebLanguageCode() == "zh-CN" }
                    ?: subtitles.find { it.toWebLanguageCode() == "zh-TW" }
            }

            "zh-TW" -> {
                subtitles.find { it.toWebLanguageCode() == "zh-TW" }
                    ?: subtitles.find { it.toWebLanguageCode() == "zh-CN" }
            }

            "ko-KR" -> {
                subtitles.find { it.toWebLanguageCode() == "ko-KR" }
            }

            "vi-VN" -> {
                subtitles.find { it.toWebLanguageCode() == "vi-VN" }
            }

            else -> null
        } ?: subtitles.find { it.languageCode.startsWith("en-") }
    }
}
