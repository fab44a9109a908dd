package language

import android.content.Context
import com.garbetor.syc.presentation.shared.language.Localization

/** The UI language in effect. */
object LanguagePreferences {
    /**
     * The UI language [context] shows: the language the user chose is applied to the app's
     * configuration, so its locale names it; English when none matches.
     */
    fun get(context: Context): Localization =
        Localization.findUILanguage(context.resources.configuration.locales[0].toLanguageTag())
}
