/*
 * Models each supported language as a singleton that carries a tag, display name, string resource
 * id, short code and compact number format. It keeps two lists of these entries: a smaller one for
 * the app interface and a wider one for content. The lookups turn underscores into hyphens and
 * then match tags exactly, while toLocale turns an entry's tag into a java.util.Locale.
 */
package com.garbetor.syc.presentation.shared.language

import app.format.AppLogger
import app.format.CompactNumberFormat
import com.garbetor.syc.R
import java.util.Locale

sealed class Localization(
    open val tag: String,
    open val displayName: String,
    open val nameResId: Int,
    open val code: String,
    open val script: CompactNumberFormat,
) {
    companion object {
        val FALLBACK: Localization? = null

        /**
         * Interface languages are a subset of the content list; lazy delays building the list
         * until its first use, after the nested objects below exist.
         */
        @get:JvmName("supportedUILanguagesList")
        private val supportedUILanguages: List<Localization> by lazy {
            listOf(
                English,
                TraditionalChinese,
                SimplifiedChinese,
                German,
                French,
                Vietnamese
            )
        }

        private val supportedContentLanguages: List<Localization> by lazy {
            listOf(
                English,
                TraditionalChinese,
                SimplifiedChinese,
                Japanese,
                Korean,
                Japanese,
                German,
                Spanish,
                French,
                Italian,
                Portuguese,
                Russian,
                Vietnamese
            )
        }

        /**
         * Returns null when nothing matches, because the comparison is exact and case-sensitive:
         * "zh_TW" becomes "zh-TW" and finds TraditionalChinese, but "en" does not equal "en-US"
         * and gives null.
         */
        fun findContentLanguage(tag: String): Localization? {
            val languageTag = tag.replace("_", "-")
            return supportedContentLanguages.find { it.tag == languageTag }
        }

        fun getSupportedUILanguages(): List<Localization> {
            return supportedUILanguages
        }

        /**
         * Unlike the content lookup, this never returns null: a tag with no match, including a
         * content-only one such as "ja-JP", falls back to English.
         */
        fun findUILanguage(lan: String): Localization {
            val languageTag = lan.replace("_", "-")
            return getSupportedUILanguages().find { it.tag == languageTag } ?: English
        }
    }

    fun toLocale(): Locale {
        val normalizedTag = tag.lowercase().replace("_", "-")
        // The listed aliases map short or legacy Chinese, Vietnamese and Spanish tags to fixed
        // locales; the else branch returns directly, so it skips the debug log below.
        val localeResult = when (normalizedTag) {
            "zh-cn" -> Locale.CHINA
            "zh-tw" -> Locale.TAIWAN
            "vi-vn" -> Locale("vi", "VN")
            "es"    -> Locale("es", "ES")
            "vi"    -> Locale("vi", "VN")
            "zh"    -> Locale.TAIWAN
            "zh-chs"-> Locale.CHINA
            "zh-cht"-> Locale.TAIWAN
            else   -> {
                // Splits on hyphens and keeps only the first and last parts, so "de-DE" gives
                // Locale("de", "DE"); a tag with no hyphen falls back to Locale.US.
                if (normalizedTag.contains("-")) {
                    val parts = normalizedTag.split("-")
                    val language = parts.first().lowercase()
                    val country = parts.last().uppercase()
                    return Locale(language, country)
                }
                return Locale.US
            }
        }
        AppLogger.logDebug("AppLang", "locale======>_lan:$normalizedTag  ->$localeResult")
        return localeResult
    }

    /**
     * True only if this entry's tag is in the interface list, so German returns true while
     * Japanese returns false.
     */
    fun isUILanguageSupported() =
        getSupportedUILanguages().any { it.tag == tag }

    /**
     * The tag is what every lookup and toLocale read; code is a separate short form, written with
     * an underscore for the two Chinese entries.
     */
    object English : Localization("en-US", "English", R.string.lang_en, "en", CompactNumberFormat.DEFAULT)
    object TraditionalChinese :
        Localization("zh-TW", "中文正體", R.string.lang_zhHant, "zh_TW", CompactNumberFormat.CHINESE_TRADITIONAL)

    object SimplifiedChinese :
        Localization("zh-CN", "中文简体", R.string.lang_zhHans, "zh_CN", CompactNumberFormat.CHINESE_SIMPLIFIED)

    object Japanese :
        Localization("ja-JP", "日本語", R.string.lang_ja, "ja", CompactNumberFormat.JAPANESE)

    object Korean :
        Localization("ko-KR", "한국어", R.string.lang_ko, "ko", CompactNumberFormat.KOREAN)

    object German :
        Localization("de-DE", "Deutsch", R.string.lang_de, "de", CompactNumberFormat.GERMAN_SHORT)

    object Spanish :
        Localization("es-ES", "Español", R.string.spanish, "es", CompactNumberFormat.ENGLISH_MILLIONS)

    object French :
        Localization("fr-FR", "Français", R.string.french, "fr", CompactNumberFormat.ABBREVIATED_K_M_MD)

    object Italian :
        Localization("it-IT", "Italiano", R.string.italian, "it", CompactNumberFormat.MLN_MRD_SHORT)

    object Portuguese :
        Localization("pt-PT", "Português", R.string.portuguese, "pt", CompactNumberFormat.MIL_MI_BI)

    object Russian :
        Localization("ru-RU", "Русский", R.string.russian, "ru", CompactNumberFormat.RUSSIAN)

    object Vietnamese :
        Localization("vi-VN", "Tiếng Việt", R.string.lang_vi, "vi", CompactNumberFormat.N_TR_T)
}
