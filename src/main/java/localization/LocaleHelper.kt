package localization

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.garbetor.syc.presentation.shared.language.Localization
import java.util.Locale

/** Reads and applies the locale of a Context's resources. */
object LocaleHelper {
    /** The locale of a UI language tag such as "de-DE"; English for a tag the app does not offer. */
    fun localeForLanguage(tag: String): Locale = Localization.findUILanguage(tag).toLocale()

    /** The first locale of the context's configuration. */
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /** Makes the context's resources (and so its strings) use [locale]. */
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocales(LocaleList(locale))
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
